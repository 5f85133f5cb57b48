/*
 * One day's food entry for a school: date, weekday, detail text and school name, plus a list of
 * strings.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class Food implements Serializable {
    public int foodId;
    public int schoolId;
    public String foodDate;
    public String weekday;
    public String foodDetail;
    public String schoolName;

    public List<String> list;
}
