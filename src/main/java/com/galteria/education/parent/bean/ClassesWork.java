/*
 * Holds a single WeekItem, which in turn carries a list of Week.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 班级课程,包含多个Week
 */

public class ClassesWork implements Serializable {
    public WeekItem weekItem;
}
