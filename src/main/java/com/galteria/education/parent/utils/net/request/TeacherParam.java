/*
 * Request with no fields, whose only content is the fixed path teacher/list.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class TeacherParam extends RequestParam {

    @Override
    public String api() {
        return "teacher/list";
    }
}
