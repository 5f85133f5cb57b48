/*
 * Paged request whose api() returns the fixed path res/earlyeducation98, with the paging values
 * held in the fields.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ChildBookParam extends RequestParam {
    public int page;//页码
    public int pageSize;//分页大小

    @Override
    public String api() {
        return "res/earlyeducation98";
    }
}
