/*
 * One timetable week: its number, a date, and the list of Lesson items for that week.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class Week implements Serializable {
    public List<Lesson> lessonList;
    public int week;//第几周
    public String date;//时间 比如修改过就为：04-26
}
