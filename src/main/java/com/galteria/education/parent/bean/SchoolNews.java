/*
 * Serializable school guide news item with title, content, times, receiving class and school,
 * type, creator and a list of nested AttachList attachments.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新的学前指南
 */
public class SchoolNews implements Serializable {
    public String noticeId;
    public String newsTitle;
    public int userId;
    public String releaseTime;
    public String createTime;
    public String content;
    /**
     * isRelease and readCount are set to 0 explicitly, which matches the int default.
     */
    public int isRelease = 0;
    public int readCount = 0;
    public int receiveClasses;
    public int typeId;
    public int receiveSchool;
    public String titleImage;
    public String typeName;
    public String userPhoto;
    public String creatorName;
    public String receiveClassesName;
    public List<AttachList> attachList;

    /**
     * A static nested class, so it can be created without a SchoolNews instance; it differs from
     * SchoolNotice.AttachList by its shortpic field.
     */
    public static class AttachList implements Serializable {
        public int attachmentId;
        public int otherTypeId;
        public int otherId;
        public String attachmentUrl;
        public String attachmentType;
        public String shortpic;
    }
}
