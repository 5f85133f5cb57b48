/*
 * Request for one student's life sketch page. The path is built by appending studentId directly,
 * so studentId 42 gives "news/student42".
 */
package com.galteria.education.parent.ui.mymessage.lifesketch.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DetailsketchParam extends RequestParam {

    public int studentId;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "news/student" + studentId;
    }
}
