/*
 * School introduction article with title, content, title image, release flag, creator and times;
 * here schoolId and readCount are strings, while SchoolNews keeps readCount as an int.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class SchoolIntroduce implements Serializable {
    public int schoolInfoId;
    public String schoolId;
    public String schoolName;
    public String newsTitle;
    public int isRelease;
    public int creatorId;
    public String creatorName;
    public String releaseTime;
    public String createTime;
    public String newsContent;
    public String titleImage;
    public String readCount;
}
