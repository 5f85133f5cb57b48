/*
 * Request with no fields, identified only by its fixed path user/pinfo.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class UserInformationParam extends RequestParam {

    @Override
    public String api() {
        return "user/pinfo";
    }
}
