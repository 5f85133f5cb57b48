/*
 * One weekly evaluation of a student from a sender, with title, content, sender name and photo,
 * class and student names, ids and creation time; newClassId is a String that sits beside the int
 * classesId.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 每周评
 */

public class WeeklyEva implements Serializable {
    public int newsId;
    public int newsTypeId;
    public String title;
    public String content;
    public String sendName;
    public String sendPhoto;
    public int sendId;
    public String classesName;
    public String studentName;
    public int studentId;
    public int schoolId;
    public int classesId;
    public String newClassId;
    public String newsTypeName;
    public String createTime;
}
