/*
 * Plain Activity base that creates its presenter by reflection in onCreate, then forwards
 * save-state and destroy callbacks to it through mPersenter.
 */
package com.galteria.education.parent.utils.mvp.impl;

import android.app.Activity;
import android.os.Bundle;

import com.galteria.education.parent.utils.mvp.GenericHelper;
import com.galteria.education.parent.utils.mvp.IPresenter;
import com.galteria.education.parent.utils.mvp.IView;

public class AppCompatActivityViewImpl<P extends IPresenter> extends Activity implements IView<P> {
    protected P mPersenter;

    @Override
    public Class<P> getPresenterClass() {
        return GenericHelper.getViewClass(getClass());
    }

    @Override
    public P getNewPresenter() throws IllegalAccessException, InstantiationException {
        // Class.newInstance needs an accessible no-argument constructor, else it throws the
        // declared exceptions.
        return getPresenterClass().newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setView comes before presenter.onCreate so the view is available during creation;
            // any failure is rethrown unchecked, keeping only the message.
            mPersenter = getNewPresenter();
            mPersenter.setView(this);
            mPersenter.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle after the activity's own state.
        mPersenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPersenter.onDestroy();
    }
}
