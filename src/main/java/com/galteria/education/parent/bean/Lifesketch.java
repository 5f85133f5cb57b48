/*
 * One life moment post about a student, with title, content, sender, times, news type and names,
 * plus an attachList of LifesketchAttach items that stays null until it is assigned.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专注学生生活一幕
 */

public class Lifesketch implements Serializable {
    public int newId;
    public int newsTypeId;
    public String title;
    public String content;
    public int sendId;
    public int schoolId;
    public int classesId;
    public String createTime;
    public String beginTime;
    public String endTime;
    public String newsTypeName;
    public String photo;
    public int studentId;
    public String studentName;
    public String classesName;

    public List<LifesketchAttach> attachList;
}
