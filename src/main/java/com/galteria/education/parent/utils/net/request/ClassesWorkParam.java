/*
 * Request for one class chosen by classesId, with paging fields. api() returns the fixed path
 * lesson/week.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassesWorkParam extends RequestParam {
    public int classesId;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "lesson/week";
    }
}
