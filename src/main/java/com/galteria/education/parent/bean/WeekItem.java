/*
 * A class's term timetable: the class and term names and ids, plus the term's list of Week.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class WeekItem implements Serializable {
    public String classesName;
    public int classesId;
    public String termName;
    public int termId;
    public List<Week> weeks;
}
