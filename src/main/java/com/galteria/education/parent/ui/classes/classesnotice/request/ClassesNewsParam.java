/*
 * Request parameters for one page of a class's notices. The request goes to the endpoint path that
 * api returns.
 */
package com.galteria.education.parent.ui.classes.classesnotice.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassesNewsParam extends RequestParam {
    public int classesId;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "notice/classes";
    }
}
