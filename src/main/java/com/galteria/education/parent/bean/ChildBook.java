/*
 * Holds one textbook entry for a child's course as public fields, and is serializable so the whole
 * object can be passed around.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 孩子课程部分的课本对象
 */

public class ChildBook implements Serializable {
    public int id;
    public String category;
    public String size;
    public String url;
    public String md5;
    public String shortPic;
    public String description;
    public String name;
    public String createdBy;
    public String created;
}
