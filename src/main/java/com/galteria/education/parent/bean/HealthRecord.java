/*
 * Serializable daily health record for one student, with temperature, meals, drink, excretion,
 * incidents, hygiene, a teacher note and a photo, plus the ids and names that tie it to a student,
 * class and school.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 健康档案
 */

public class HealthRecord implements Serializable {
    public int id;
    public int schoolId;
    public String description;
    public String time;
    public String temperature;
    public String foodRice;
    public String drink;
    public String excrete;//大便
    public String watch;//偶发情况
    public String hygiene;//卫生护理
    public String emotion;//老师描述
    public String photo;
    public int studentId;
    public String studentNo;
    public String classesName;
    public String schoolName;
    public String wzyk;
    public int classesId;
    public String studentName;
}
