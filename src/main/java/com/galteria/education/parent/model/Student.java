/*
 * Adds getters over the inherited student fields; SysUser fills those fields directly when it
 * converts the login reply.
 */
package com.galteria.education.parent.model;

/**
 * 学生（SysUser.getStudentList() 的元素，也是SOAP学生列表的元素）。与 bean.Student 是同一个东西，这里只补上getter
 */
public class Student extends com.galteria.education.parent.bean.Student {

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getClassesId() {
        return classesId;
    }

    public String getStudentNo() {
        return studentNo;
    }
}
