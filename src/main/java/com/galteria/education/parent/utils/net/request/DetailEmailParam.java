/*
 * Detail request whose path ends with emailId, so 9 gives mail/detail/9.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DetailEmailParam extends RequestParam {
    public int emailId;

    @Override
    public String api() {
        return "mail/detail/" + emailId;
    }
}
