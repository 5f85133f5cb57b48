/*
 * Paged request for one class chosen by classesId. api() returns the fixed path news/dailywork.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassesHomeworkParam extends RequestParam {
    public int classesId;//班级ID
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "news/dailywork";
    }
}
