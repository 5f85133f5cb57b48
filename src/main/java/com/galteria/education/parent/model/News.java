/*
 * Adds getters over the inherited notice fields; noticeId is returned as a string, exactly as
 * stored.
 */
package com.galteria.education.parent.model;

import com.galteria.education.parent.bean.SchoolNews;

/**
 * 通知（SOAP接口），与 bean.SchoolNews 是同一个东西，这里只补上getter
 */
public class News extends SchoolNews {

    public String getNoticeId() {
        return noticeId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorName() {
        return creatorName;
    }
}
