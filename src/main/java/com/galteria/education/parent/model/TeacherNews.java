/*
 * A News with the release time and type id added as getters over inherited fields.
 */
package com.galteria.education.parent.model;

/**
 * 老师通知列表的一项（NoticeServiceImpl.findTeacherNotice），以 "news" 传给详情/编辑页，所以是一个 News
 */
public class TeacherNews extends News {

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getTypeId() {
        return typeId;
    }
}
