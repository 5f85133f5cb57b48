/*
 * Paged request for one class chosen by classesId. The path res/space/list does not include the
 * id.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassesSpaceParam extends RequestParam {
    public int classesId;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "res/space/list";
    }
}
