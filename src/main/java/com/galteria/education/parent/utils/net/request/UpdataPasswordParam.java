/*
 * Password change request holding the current and the new password. SettingModle.updataPassword
 * fills both fields.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class UpdataPasswordParam extends RequestParam {
    public String newpassword;
    public String password;

    @Override
    public String api() {
        return "user/pass/update";
    }
}
