package com.galteria.education.parent;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.galteria.education.parent.utils.ActivityManager;
import com.galteria.education.parent.utils.ExitApplication;
import com.galteria.education.parent.utils.mvp.IPresenter;
import com.galteria.education.parent.utils.mvp.impl.FragmentActivityViewImpl;

import butterknife.ButterKnife;

/**
 * MVP界面的基类：绑定视图、加载框和提示
 */
public class JcBaseActivity<P extends IPresenter> extends FragmentActivityViewImpl<P> {
    protected String TAG = getClass().getSimpleName();

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
