/*
 * Paged message board list request. Its page-number field is named pageIndex, not page as in the
 * other requests.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class MessageBoardParam extends RequestParam {
    public int pageIndex;
    public int pageSize;
    @Override
    public String api() {
        return "msgboard/list";
    }
}
