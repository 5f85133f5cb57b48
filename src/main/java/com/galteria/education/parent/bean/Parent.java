/*
 * Logged in parent's profile, with ids, school, names, email, signature, state, a long signCode,
 * and lists of ClassesJc and StudentJc; User has this same set of fields.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class Parent implements Serializable {
    public int userId;
    public int schoolId;
    public String schoolName;
    public String userName;
    public String email;
    public String realname;
    public String signature;
    public int state;
    public long signCode;
    public String userTypeName;
    public List<ClassesJc> classesList;
    public List<StudentJc> studentList;
}
