/*
 * Student list request with a fixed "student/list" path. The class id is held in a field, not
 * appended to the path.
 */
package com.galteria.education.parent.ui.classes.student.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class StudentListParam extends RequestParam {
    public String classesId;

    public StudentListParam(String classesId) {
        this.classesId = classesId;
    }

    @Override
    public String api() {
        return "student/list";
    }
}
