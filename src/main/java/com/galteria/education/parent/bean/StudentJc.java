/*
 * Short student record kept in Parent and User lists, with ids, name, birthday, class, number,
 * entry time, sex and address; schoolId is an int here.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class StudentJc implements Serializable {
    public int studentId;
    public String studentName;
    public String birthday;
    public int classesId;
    public String className;
    public int schoolId;
    public String studentNo;
    public String entryTime;
    public String sex;
    public String address;
}
