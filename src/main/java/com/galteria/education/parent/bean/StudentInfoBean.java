/*
 * Basic personal info for one student; it has the same fields as Student except that photo is
 * replaced by phone and parent, and toString gives a readable dump of every field.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 个人信息--基本信息JavaBean类
 */

public class StudentInfoBean implements Serializable {
    public int studentId;
    public int classesId;//班级主键
    public String studentName;//学生姓名
    public String birthday;//出生年月日
    public String phone;//家庭电话
    public String sex;//性别
    public String parent;//家长
    public String studentNo;//学生编号
    public String entryTime;//入学时间
    public String leaveTime;//毕业年份
    public String address;//地址
    public String mobile;//家长( 1,父亲 2母亲 3祖父 4爷爷 5姥姥 6奶奶 )姓名+电话
    public String className;//班级名称
    public String schoolId;//学校ID

    /**
     * Follows declaration order except for parent, which is moved to the end after schoolId;
     * strings are single quoted and ids are not, so a null name prints as studentName='null'.
     */
    @Override
    public String toString() {
        return "StudentInfoBean{" +
                "studentId=" + studentId +
                ", classesId=" + classesId +
                ", studentName='" + studentName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", leaveTime='" + leaveTime + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", className='" + className + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", parent='" + parent + '\'' +
                '}';
    }
}
