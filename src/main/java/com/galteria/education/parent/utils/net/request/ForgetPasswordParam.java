/*
 * Request that sends only a cellphone number, to the fixed path user/sms.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ForgetPasswordParam extends RequestParam {
    public String cellphone;

    @Override
    public String api() {
        return "user/sms";
    }
}
