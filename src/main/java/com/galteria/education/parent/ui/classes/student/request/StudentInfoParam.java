/*
 * Info request whose path embeds the student id, so "7" becomes "student/info/7".
 */
package com.galteria.education.parent.ui.classes.student.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class StudentInfoParam extends RequestParam {
    public String studentId;

    public StudentInfoParam(String studentId) {
        this.studentId = studentId;
    }

    @Override
    public String api() {
        return "student/info/" + studentId;
    }
}
