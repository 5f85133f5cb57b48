/*
 * One school album summary: its ids, uploader, school, description, creation time, cover picture
 * and picture count.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 学校相册对象
 */

public class SchoolPhoto implements Serializable {
    public int albumId;
    public int parentId;
    public int userId;
    public String userName;
    public String schoolName;
    public String albumDesc;
    public String creTime;
    public String firstPic;
    public int picCount;
}
