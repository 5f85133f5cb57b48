package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DeleteEmailParam extends RequestParam {
    public int emailId;

    @Override
    public String api() {
        // emailId becomes the last segment, e.g. 7 gives "mail/delete/7".
        return "mail/delete/" + emailId;
    }
}
