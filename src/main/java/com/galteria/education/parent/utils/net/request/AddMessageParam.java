/*
 * Request for the message board add path, carrying the message title, its content and a receiver
 * id.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class AddMessageParam extends RequestParam {
    public String content;
    public int receiveId;
    public String title;

    @Override
    public String api() {
        return "msgboard/add";
    }
}
