package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DetailMessageParam extends RequestParam{
    public int messageId;
    @Override
    public String api() {
        // messageId becomes the last segment, e.g. 4 gives msgboard/detail/4.
        return "msgboard/detail/"+ messageId;
    }

}
