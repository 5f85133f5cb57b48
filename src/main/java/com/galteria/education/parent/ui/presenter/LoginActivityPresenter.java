/*
 * Logs a parent in with the phone and password typed into the view. login runs verify and calls
 * the server through ManagerModel only when every check passes. A single ParentInfo result is
 * stored in ShareData and Session, and then HomeActivity is opened and the login screen is closed.
 */
package com.galteria.education.parent.ui.presenter;

import android.content.Intent;

import com.galteria.education.parent.bean.ParentInfo;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.utils.JsonUtil;
import com.galteria.education.parent.utils.Logger;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.StrUtil;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ManagerModel;
import com.galteria.education.parent.utils.net.request.LoginParam;
import com.galteria.education.parent.utils.record.ShareData;

import java.util.List;

public class LoginActivityPresenter extends PresenterImpl<LoginActivity> {

    private ManagerModel model = new ManagerModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void login() {
        String phone = mView.getPhone();
        String password = mView.getPassword();

        if (verify(phone, password)) {
            loginToServer(phone, password);
        }
    }

    private void loginToServer(final String phone, final String password) {
        Callback<ParentInfo> callback = new Callback<ParentInfo>() {
            @Override
            public void onSuccess(List<ParentInfo> result) {
                // A list result is only logged as JSON; nothing is saved and the screen stays
                // open.
                Logger.d(JsonUtil.toJson(result));
            }

            @Override
            public void onSuccess(ParentInfo manager) {
                // 保存登录信息：请求头用的token和signCode、家长信息、账号密码和当前用户
                ShareData.setToken(manager);
                ShareData.setSigncode(manager);
                ShareData.saveUserInformation(manager);
                LoginParam param = new LoginParam();
                param.account = phone;
                param.password = password;
                // The typed account and password are stored together with the server's ParentInfo,
                // using the same values that were sent in the request.
                ShareData.setUser(param);
                ShareData.saveUserAccount(phone);
                Session.setUser(new SysUser(manager.user));
                // Finishing after starting HomeActivity removes the login screen from the back
                // stack, so pressing Back on the home screen does not return here.
                mView.startActivity(new Intent(mView, HomeActivity.class));
                mView.finish();
            }

            @Override
            public void onServerError(int code, String msg) {
                // Server errors show the server's own message text unchanged.
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.login(phone, password, callback);
    }

    private boolean verify(String phone, String password) {
        // Starts false, so only the final else, reached when every check passes, gives true. The
        // checks run in order and the first failing one decides the outcome; for example, an empty
        // phone shows its toast even when the password is empty too.
        boolean result = false;
        if (StrUtil.isEmpty(phone)) {
            mView.showToast("手机号不能为空");
        } else if (!StrUtil.isMobileNo(phone)) {

        } else if (StrUtil.isEmpty(password)) {
            mView.showToast("密码不能为空");
        } else if (StrUtil.isContainChinese(password)) {

        } else {
            result = true;
        }
        return result;
    }


}
