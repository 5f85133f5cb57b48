/*
 * Paging parameters for the school notice list endpoint, where the caller fills in page and
 * pageSize.
 */
package com.galteria.education.parent.ui.school.schoolnotice.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class SchoolNewsParam extends RequestParam {
    @Override
    public String api() {
        return "notice/school";
    }
    public int page;
    public int pageSize;
}
