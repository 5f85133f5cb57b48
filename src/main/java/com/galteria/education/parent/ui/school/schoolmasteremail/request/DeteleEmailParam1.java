/*
 * Request whose path is mail/deleteall followed by emailId, read when api() is called; an emailId
 * of 3 yields mail/deleteall/3.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.request;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 *  清空 已读信箱
 */
public class DeteleEmailParam1 extends RequestParam {

    public int emailId;

    @Override
    public String api() {
        return "mail/deleteall/"+emailId;
    }
}
