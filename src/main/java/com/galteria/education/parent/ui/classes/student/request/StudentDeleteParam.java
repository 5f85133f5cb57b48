/*
 * Delete request whose path carries the student id, so id "42" gives "student/delete/42".
 */
package com.galteria.education.parent.ui.classes.student.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class StudentDeleteParam extends RequestParam {
    String stuId;

    public StudentDeleteParam(String stuId) {
        this.stuId = stuId;
    }

    @Override
    public String api() {
        return "student/delete/" + stuId;
    }
}
