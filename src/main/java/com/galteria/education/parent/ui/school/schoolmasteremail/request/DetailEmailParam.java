/*
 * Requests one mail's detail; api() reads emailId each time it is called, so emailId must be set
 * first, e.g. 42 gives mail/detail/42.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.request;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 *家校 信箱  详情  ---查看信箱   点击进入详情
 */
  public class DetailEmailParam extends RequestParam {

    public int emailId;

    @Override
    public String api() {
        return "mail/detail/"+emailId;
    }
}
