/*
 * Posts the version-check and sign-out requests through postCallbackObject, building a fresh
 * request object for each call.
 */
package com.galteria.education.parent.utils.net.model;

import android.content.Context;

import com.galteria.education.parent.bean.UpgradeInfo;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.SignoutParam;
import com.galteria.education.parent.utils.net.request.UpdateGradeParm;

public class UpgradeModle extends BaseModle {
    //检查版本更新
    public void upgrade(Callback<UpgradeInfo> callback, Context context) {
        UpdateGradeParm param = new UpdateGradeParm();
        // clientType is the same fixed value, 2, on every check.
        param.clientType = 2;
        param.version = AppUtil.getVersionName(context).substring(0, 5);
        postCallbackObject(param, callback, TAG);
    }

    //退出登录
    public void signout(Callback callback) {
        SignoutParam param = new SignoutParam();
        postCallbackObject(param, callback, TAG);
    }
}
