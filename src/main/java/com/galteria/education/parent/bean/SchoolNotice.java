/*
 * Wraps a school notice response made of a code string, a message and a list of Data items, where
 * each item carries the same notice fields as SchoolNews.
 */
package com.galteria.education.parent.bean;

import java.util.List;

/**
 * 学校通知
 */
public class SchoolNotice {
    public String code;
    public String message;
    public List<Data> data;

    /**
     * Data is an inner class rather than a static one, so each Data instance needs an enclosing
     * SchoolNotice to be created.
     */
    public class Data {
        public String noticeId;
        public String newsTitle;
        public int userId;
        public String releaseTime;
        public String createTime;
        public String content;
        public int isRelease;
        public int readCount;
        public int receiveClasses;
        public int typeId;
        public int receiveSchool;
        public String titleImage;
        public String typeName;
        public String userPhoto;
        public String creatorName;
        public String receiveClassesName;
        public List<AttachList> attachList;
    }

    public class AttachList {
        public int attachmentId;
        public int otherTypeId;
        public int otherId;
        public String attachmentUrl;
        public String attachmentType;
    }
}
