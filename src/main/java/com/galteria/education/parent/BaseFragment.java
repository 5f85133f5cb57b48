/*
 * Serves as the base for the app's fragments. The constructor keeps the given application,
 * activity and context and builds a BaseActivityHelper on that activity, through which the loading
 * dialog, toasts and web service calls go. Menu and spinner checks use the helper's static
 * methods, while navigation and sharing use getActivity().
 */
package com.galteria.education.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import com.galteria.education.parent.webservice.BaseWebservice;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Fragment的基类：加载框、提示、WebService请求、菜单权限、分享
 */
public abstract class BaseFragment extends Fragment {
    protected BaseApplication mApplication;
    protected Activity mActivity;
    protected Context mContext;
    protected View mView;
    private final BaseActivityHelper helper;

    public BaseFragment(BaseApplication application, Activity activity, Context context) {
        mApplication = application;
        mActivity = activity;
        mContext = context;
        // Dialogs and toasts are bound to the activity passed in here, whatever getActivity()
        // later returns.
        helper = new BaseActivityHelper(activity);
    }

    protected abstract void initData();

    protected void showLoadingDialog() {
        helper.showLoadingDialog("加载中...");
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

    protected String getSelSpinnerVal(Spinner spinner) {
        return BaseActivityHelper.getSelSpinnerVal(spinner);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        // getActivity() is null while the fragment is detached, so this must only be called while
        // it is attached.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 分享本应用 */
    protected void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // Title and text are both the app name; the share panel opens over the host activity.
        oks.setTitle(getString(R.string.app_name));
        oks.setText(getString(R.string.app_name));
        oks.show(getActivity());
    }
}
