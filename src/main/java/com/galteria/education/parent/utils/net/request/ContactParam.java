/*
 * Paged contact request filtered by classesId and a search string. The path is always contacts.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ContactParam extends RequestParam {
    public int classesId;
    public int page;
    public int pageSize;
    public String search;//查询条件

    @Override
    public String api() {
        return "contacts";
    }
}
