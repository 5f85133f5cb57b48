/*
 * One period in a class timetable, placed by its number within a day section and by its begin and
 * end times.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 班级课程,包含每个课程对象
 */

public class Lesson implements Serializable {
    public int lessonId;//课程ID
    public String subjectName;//课程名称
    public int subjectId;//比如语文1
    public String beginTime;
    public String endTime;
    public String createTime;
    public int number;//第几节,比如第二节
    public int section;//比如上午1下午2晚上3
}
