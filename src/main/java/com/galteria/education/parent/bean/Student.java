/*
 * Serializable student record with ids, name, birthday, photo, sex, student number, entry and
 * leave times, address, mobile, class name and a schoolId kept as a string.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class Student implements Serializable {
    public int studentId;
    public int classesId;
    public String studentName;
    public String birthday;
    public String photo;
    public String sex;
    public String studentNo;
    public String entryTime;
    public String leaveTime;
    public String address;
    public String mobile;
    public String className;
    public String schoolId;

    /**
     * Lists every field in declaration order; string values are wrapped in single quotes and the
     * two int ids are not, so the output reads studentId=5, classesId=2, studentName='A', and a
     * null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "Student{" +
                "studentId=" + studentId +
                ", classesId=" + classesId +
                ", studentName='" + studentName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", photo='" + photo + '\'' +
                ", sex='" + sex + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", leaveTime='" + leaveTime + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", className='" + className + '\'' +
                ", schoolId='" + schoolId + '\'' +
                '}';
    }
}
