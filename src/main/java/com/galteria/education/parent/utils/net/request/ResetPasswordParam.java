/*
 * Password reset request carrying the cellphone, the new password and the SMS code, sent to a
 * fixed path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ResetPasswordParam extends RequestParam {
    public String cellphone;
    public String password;
    public String smscode;
    @Override
    public String api() {
        return "user/pass/reset";
    }
}
