/*
 * Paged request for the mail list: page and pageSize are carried as fields, while api() returns a
 * fixed path that holds neither.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.request;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 * 家校 信箱---查看信箱          列表
 */
public class MaterEmailParm extends RequestParam {

    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "mail/master";
    }
}
