/*
 * Serializable record of one class course item; its fields match ChildBook one for one, so a
 * change to one does not carry to the other.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 该类用于获取班课对象JavaBean
 */

public class ClassesCourse implements Serializable {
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
