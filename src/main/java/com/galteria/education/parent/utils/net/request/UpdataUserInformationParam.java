/*
 * Profile update request. SettingModle.updataUserInformation sets all seven string fields from its
 * arguments and posts the request with a file list.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class UpdataUserInformationParam extends RequestParam {
    public String birthday;
    public String email;
    public String sex;
    public String signature;
    public String phoneNum;
    public String realName;
    public String username;

    @Override
    public String api() {
        return "user/update";
    }
}
