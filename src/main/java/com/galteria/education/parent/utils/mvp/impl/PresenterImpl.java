/*
 * Base presenter that keeps the view passed to setView in mView and provides empty lifecycle hooks
 * for subclasses to override.
 */
package com.galteria.education.parent.utils.mvp.impl;

import android.os.Bundle;

import com.galteria.education.parent.utils.mvp.IPresenter;
import com.galteria.education.parent.utils.mvp.IView;

/**
 * Presenter的基类，持有界面
 */
public class PresenterImpl<V extends IView> implements IPresenter<V> {
    /**
     * Built from the runtime class, so each subclass gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected V mView;

    @Override
    public void setView(V view) {
        mView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
    }
}
