/*
 * Request with no fields, whose only content is the fixed sign-out path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class SignoutParam extends RequestParam{
    @Override
    public String api() {
        return "user/signout";
    }
}
