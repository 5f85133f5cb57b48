/*
 * Backs the settings screen with a version check and sign-out. upgradeVersion fetches an
 * UpgradeInfo, keeps it in data and sets isNeedUpgrade by comparing it with the installed version
 * name. signOutFromServer sends the user to the login screen once the server confirms.
 */
package com.galteria.education.parent.ui.presenter;

import com.galteria.education.parent.bean.UpgradeInfo;
import com.galteria.education.parent.ui.mymessage.SettingActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.UpgradeModle;

import java.util.List;

public class SettingPresenter extends PresenterImpl<SettingActivity> {

    UpgradeModle model = new UpgradeModle();

    /**
     * Stays false, and data stays null, until a non-null result arrives; an error or a null result
     * leaves both unchanged from before.
     */
    public boolean isNeedUpgrade;
    public UpgradeInfo data;
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void upgradeVersion(){
        getVersion();
    }

    private void getVersion() {
        mView.showLoading();
        Callback<UpgradeInfo> callback = new Callback<UpgradeInfo>(){

            @Override
            public void onSuccess(UpgradeInfo result) {
                mView.dismissLoading();
                if(result != null){
                    data = result;
                    isNeedUpgrade = compare(result);
                }
            }

            @Override
            public void onSuccess(List<UpgradeInfo> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        // The view is passed to the model along with the callback.
        model.upgrade(callback,mView);
    }

    public boolean compare(UpgradeInfo result) {
        String verwsion = AppUtil.getVersionName(mView).substring(0, 5);
        boolean isUpgrade = false;
        // Any difference sets the flag, whether the server's version is newer or older; "2.1.3"
        // against "2.1.4" or against "2.1.2" both give true.
        if(!verwsion.equals(result.version))
            isUpgrade = true;
        return isUpgrade;
    }

    public void signOutFromServer() {
        mView.showLoading();
        Callback callback = new Callback(){

            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.toLogin();
            }

            @Override
            public void onSuccess(List result) {

            }

            // Sign-out errors only hide the loading indicator and keep the user on this screen.
            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.signout(callback);
    }
}
