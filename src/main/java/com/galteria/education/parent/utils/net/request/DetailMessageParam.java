package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DetailMessageParam extends RequestParam{
    public int messageId;
    @Override
    public String api() {
        // messageId is joined directly to the text, e.g. 4 gives msgboard/detail4.
        return "msgboard/detail"+ messageId;
    }

}
