package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DeleteAllEmailParam extends RequestParam {
    public int emailId;

    @Override
    public String api() {
        // emailId becomes the last segment, e.g. 7 gives "mail/deleteall/7".
        return "mail/deleteall/" + emailId;
    }
}
