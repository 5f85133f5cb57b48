/*
 * Builds the logged-in user from the login reply's parent data, copying each class and student
 * record into this package's Classes and Student types. The object is Serializable so it can be
 * kept in Session, and Group is Serializable for the same reason. Getters expose everything
 * read-only. groupList is never set by the parent constructor, so it stays null for users built
 * that way.
 */
package com.galteria.education.parent.model;

import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.Parent;
import com.galteria.education.parent.bean.StudentJc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统用户（家长、老师），登录后保存在Session中
 */
public class SysUser implements Serializable {
    private int userId;
    private String userName;
    private int schoolId;
    /** 2 家长，3 老师 */
    private int userTypeId;
    private String realname;
    private List<Classes> classesList;
    private List<Student> studentList;
    private List<Group> groupList;

    public SysUser() {
    }

    /**
     * 由登录返回的家长信息生成
     */
    public SysUser(Parent parent) {
        userId = parent.userId;
        userName = parent.userName;
        schoolId = parent.schoolId;
        // Always 2 here, because this constructor only ever receives a parent record.
        userTypeId = 2;
        realname = parent.realname;
        // The lists start empty rather than null, so callers can iterate them even when the reply
        // held no classes or students; a null source list simply leaves them empty.
        classesList = new ArrayList<Classes>();
        if (parent.classesList != null) {
            for (ClassesJc jc : parent.classesList) {
                Classes classes = new Classes();
                classes.classesId = jc.classesId;
                classes.classesName = jc.classesName;
                classes.classesCode = jc.classesCode;
                classes.schoolId = jc.schoolId;
                classesList.add(classes);
            }
        }
        studentList = new ArrayList<Student>();
        if (parent.studentList != null) {
            for (StudentJc jc : parent.studentList) {
                // Copies field by field into a new model Student; any field not assigned here
                // keeps its default value.
                Student student = new Student();
                student.studentId = jc.studentId;
                student.studentName = jc.studentName;
                student.classesId = jc.classesId;
                student.className = jc.className;
                student.studentNo = jc.studentNo;
                student.sex = jc.sex;
                student.birthday = jc.birthday;
                studentList.add(student);
            }
        }
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public String getRealname() {
        return realname;
    }

    public List<Classes> getClassesList() {
        return classesList;
    }

    public List<Student> getStudentList() {
        return studentList;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    /**
     * 老师所在的组
     */
    public static class Group implements Serializable {
        private int groupId;

        public int getGroupId() {
            return groupId;
        }
    }
}
