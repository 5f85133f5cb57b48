/*
 * Requests deletion of one mail; api() appends emailId when called, so an emailId of 7 yields
 * mail/delete/7.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.request;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 *  已读信箱删除
 */
public class DeteleEmailParam extends RequestParam {

    public int emailId;

    @Override
    public String api() {
        return "mail/delete/"+emailId;
    }
}
