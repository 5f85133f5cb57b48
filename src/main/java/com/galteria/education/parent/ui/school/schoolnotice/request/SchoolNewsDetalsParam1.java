/*
 * Request parameters for one notice's detail; the endpoint path ends with noticeId, so set it
 * before api() is read.
 */
package com.galteria.education.parent.ui.school.schoolnotice.request;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 * 描述：消息详情
 */
public class SchoolNewsDetalsParam1 extends RequestParam {
    @Override
    public String api() {
        // If noticeId is never set, the path ends in 0.
        return "notice/detail/"+noticeId;
    }
    public int noticeId;
}
