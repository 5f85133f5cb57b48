/*
 * Request sent to "student/modify" that holds a copy of a StudentInfoBean's editable fields. The
 * id is not in the path but kept in studentId, next to the class id under the lowercase name
 * classesid.
 */
package com.galteria.education.parent.ui.classes.student.request;

import com.galteria.education.parent.bean.StudentInfoBean;
import com.galteria.education.parent.utils.net.RequestParam;

public class StudentInfoUploadParam extends RequestParam {
    public String studentName;
    public String birthday;
    public String sex;
    public String address;
    public String studentNo;
    public String entryTime;
    public String leaveTime;
    public int studentId;
    /**
     * Lowercase "classesid" here, while the bean uses "classesId".
     */
    public int classesid;

    /**
     * Copies every field from the bean, so bean must be non-null. Later edits to the bean do not
     * change the values already copied here.
     */
    public StudentInfoUploadParam(StudentInfoBean bean) {
        this.studentId = bean.studentId;
        this.studentName = bean.studentName;
        this.sex = bean.sex;
        this.birthday = bean.birthday;
        this.studentNo = bean.studentNo;
        this.address = bean.address;
        this.entryTime = bean.entryTime;
        this.leaveTime = bean.leaveTime;
        this.classesid = bean.classesId;
    }

    @Override
    public String api() {
        // The path is fixed, unlike the info and delete requests that append an id.
        return "student/modify";
    }

    @Override
    public String toString() {
        return "StudentInfoUploadParam{" +
                "studentName='" + studentName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", leaveTime='" + leaveTime + '\'' +
                ", studentId=" + studentId +
                ", classesid=" + classesid +
                '}';
    }
}
