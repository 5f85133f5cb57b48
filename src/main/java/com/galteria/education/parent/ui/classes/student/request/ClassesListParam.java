/*
 * Request for the "classes/list" endpoint, carrying the teacher id in a field.
 */
package com.galteria.education.parent.ui.classes.student.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassesListParam extends RequestParam {

    public int teacherId;

    public ClassesListParam() {

    }

    @Override
    public String api() {
        return "classes/list";
    }
}
