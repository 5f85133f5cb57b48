/*
 * Wraps the user-settings calls. Each method fills a request object from its arguments and posts
 * it through the inherited BaseModle helpers with the given callback and TAG. Only
 * updataUserInformation uses the overload that also takes a list of files.
 */
package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.UpdataUser;
import com.galteria.education.parent.bean.UserInformation;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.UpdataPasswordParam;
import com.galteria.education.parent.utils.net.request.UpdataUserInformationParam;
import com.galteria.education.parent.utils.net.request.UserInformationParam;

import java.io.File;
import java.util.List;

public class SettingModle extends BaseModle {
    //获得用用户信息
    public void getUserInformation(Callback<UserInformation> callback) {
        UserInformationParam param = new UserInformationParam();
        postCallbackObject(param, callback, TAG);
    }

    //修改用户信息
    public void updataUserInformation(String path, String username, String phoneNum, String
            realName, String
                                              birthday, String sex, String email, String
                                              signature, List<File> files, Callback<UpdataUser> callback) {
        // Each profile string is copied as given, nulls included, and no field is validated or
        // trimmed here.
        UpdataUserInformationParam param = new UpdataUserInformationParam();
        param.username = username;
        param.phoneNum = phoneNum;
        param.realName = realName;
        param.birthday = birthday;
        param.sex = sex;
        param.email = email;
        param.signature = signature;
        // files goes straight to the upload overload alongside param.
        postCallbackObject(param, files, callback, TAG);
    }

    //修改用户密码
    public void updataPassword(String password, String
            newpassword, Callback callback) {
        UpdataPasswordParam param = new UpdataPasswordParam();
        param.password = password;
        // The current and new passwords travel as plain fields of the request object, and they are
        // not compared here.
        param.newpassword = newpassword;
        postCallbackObject(param, callback, TAG);
    }
}
