/*
 * Serves as the base for the app's FragmentActivity screens. onCreate sets mContext, builds one
 * BaseActivityHelper and registers the activity with ExitApplication, and onResume marks it as
 * ActivityManager's current activity. The protected methods pass loading dialogs, toasts, web
 * service calls, menu checks and spinner reads to that helper, so none of them may run before
 * onCreate. onDestroy closes any open loading dialog, and exit() hands off to the same
 * ExitApplication registry.
 */
package com.galteria.education.parent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Spinner;

import com.galteria.education.parent.utils.ActivityManager;
import com.galteria.education.parent.utils.ExitApplication;
import com.galteria.education.parent.webservice.BaseWebservice;

/**
 * 界面的基类：加载框、提示、WebService请求、菜单权限
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    private BaseActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created per activity, so each screen owns its own loading dialog.
        helper = new BaseActivityHelper(this);
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy() so the dialog's window is not left attached to a
        // destroyed activity.
        helper.dismissLoadingDialog();
        super.onDestroy();
    }

    protected abstract void initData();

    protected void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    protected void showLoadingDialog(String msg) {
        // Skipped while the activity is finishing, when showing a dialog on its window can fail.
        if (!isFinishing()) {
            helper.showLoadingDialog(msg);
        }
    }

    protected void dismissLoadingDialog() {
        helper.dismissLoadingDialog();
    }

    protected void showCustomToast(String text) {
        helper.showCustomToast(text);
    }

    protected void requestWebService(String serviceName, String methodName, Object[] params,
                                     BaseWebservice.OnCallbackListener listener) {
        helper.requestWebService(serviceName, methodName, params, listener);
    }

    protected boolean checkMenu(String menuCode) {
        return BaseActivityHelper.checkMenu(menuCode);
    }

    protected boolean checkMunuOperate(String menuCode, String operate) {
        return BaseActivityHelper.checkMunuOperate(menuCode, operate);
    }

    protected String getSelSpinnerVal(Spinner spinner) {
        return BaseActivityHelper.getSelSpinnerVal(spinner);
    }

    protected String getEditTextText(EditText editText) {
        // Trimmed, so "  abc " gives "abc" and a field holding only spaces gives "".
        return editText.getText().toString().trim();
    }

    protected void clearEditText(EditText editText) {
        editText.setText("");
    }

    protected void showAlertDialog(String title, String message, String positiveText,
                                   DialogInterface.OnClickListener positiveListener) {
        // Not cancelable: the back key or a tap outside won't close it, only the positive button
        // does.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setCancelable(false)
                .show();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 退出应用 */
    protected void exit() {
        ExitApplication.getInstance().exit();
    }
}
