package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DeleteMessageParam extends RequestParam {
    public int messageId;

    @Override
    public String api() {
        // messageId becomes the last segment, e.g. 3 gives "msgboard/delete/3".
        return "msgboard/delete/" + messageId;
    }
}
