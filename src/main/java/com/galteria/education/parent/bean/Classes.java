/*
 * Plain serializable record of one class: its id, name, code and school id.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class Classes implements Serializable {
    public int classesId;
    public String classesName;
    public String classesCode;
    public int schoolId;
}
