/*
 * Student list request for one class. classesId is sent as a field, not as part of the path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class StuListParam extends RequestParam {
    public int classesId; //班级Id

    @Override
    public String api() {
        return "student/list";
    }
}
