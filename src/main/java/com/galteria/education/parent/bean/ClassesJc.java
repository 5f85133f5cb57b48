/*
 * Has the same four fields as Classes but is a separate type; Parent and User hold lists of it.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class ClassesJc implements Serializable {
    public int classesId;
    public String classesName;
    public String classesCode;
    public int schoolId;
}
