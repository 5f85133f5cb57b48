/*
 * Serializable homework notice sent to a class, with title, content, sender, creation time and a
 * validity window from beginTime to endTime, plus news type, class and student ids.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class Homework implements Serializable {
    public int newsId;
    public int newsTypeId;
    public String title;//标题
    public String content;//内容
    public String sender;//发送人
    public int sendId;
    public int schoolId;
    public int classesId;//班级id
    public String createTime;//发布时间
    public String beginTime;//有效时间
    public String endTime;//结束时间
    public String newsTypeName;
    public String userPhoto;
    public String classesName;
    public int studentId;
}
