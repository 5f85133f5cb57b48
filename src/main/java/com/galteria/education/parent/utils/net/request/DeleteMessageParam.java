package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DeleteMessageParam extends RequestParam {
    public int messageId;

    @Override
    public String api() {
        // messageId is joined straight after the text, e.g. 3 gives "msgboard /delete3".
        return "msgboard /delete" + messageId;
    }
}
