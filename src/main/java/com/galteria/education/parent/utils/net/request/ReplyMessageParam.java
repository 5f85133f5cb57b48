/*
 * Reply request sent to the same msgboard/add path as a new message. It adds a parentId field to
 * the add fields.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ReplyMessageParam extends RequestParam {
    public String content;
    public int parentId;
    public int receiveId;
    public String title;

    @Override
    public String api() {
        return "msgboard/add";
    }
}
