/*
 * Request parameters for sending a mail: the public fields carry content, parent id and title, and
 * api() returns one fixed endpoint path.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.request;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 * 家校 信箱 class
 */
public class AddEmailParam extends RequestParam {

    public String  content;
    public int     parentId;
    public String  title;

    @Override
    public String api() {
        // The path is constant, so none of the fields appear in it.
        return "mail/send";
    }
}
