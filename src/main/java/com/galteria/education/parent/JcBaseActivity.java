/*
 * Serves as the base for MVP screens on FragmentActivityViewImpl. It registers with
 * ExitApplication, marks itself current in ActivityManager on resume and binds ButterKnife views
 * whenever a layout is set. It also gives the helper's loading dialog and toast public forms:
 * showLoading, dismissLoading and showToast.
 */
package com.galteria.education.parent;

import android.os.Bundle;

import com.galteria.education.parent.utils.ActivityManager;
import com.galteria.education.parent.utils.ExitApplication;
import com.galteria.education.parent.utils.mvp.IPresenter;
import com.galteria.education.parent.utils.mvp.impl.FragmentActivityViewImpl;

import butterknife.ButterKnife;

/**
 * MVP界面的基类：绑定视图、加载框和提示
 */
public class JcBaseActivity<P extends IPresenter> extends FragmentActivityViewImpl<P> {
    /**
     * Uses the runtime subclass's simple name, so each screen gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();

    private BaseActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so it already exists if anything run by the superclass's
        // onCreate shows a dialog or toast.
        helper = new BaseActivityHelper(this);
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after the layout is inflated, since the bound views must already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    protected void showLoadingDialog() {
        if (!isFinishing()) {
            helper.showLoadingDialog("加载中...");
        }
    }

    protected void dismissLoadingDialog() {
        helper.dismissLoadingDialog();
    }

    public void showToast(String msg) {
        helper.showCustomToast(msg);
    }
}
