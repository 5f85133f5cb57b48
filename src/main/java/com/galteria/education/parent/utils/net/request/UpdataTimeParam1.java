/*
 * Request that sets a time-length string on one attachment, chosen by attachmentId.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class UpdataTimeParam1 extends RequestParam {
    public int attachmentId;
    public String timeLength;

    @Override
    public String api() {
        return "news/update/timelength";
    }
}
