/*
 * Request parameters for publishing a life sketch entry: text, attachment ids, class, student and
 * paging values, sent to a fixed endpoint path.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class LifesketchFabuParam extends RequestParam {

    public int page;
    public int pageSize;
    public String attachmentIds;
    public int classesId;
    public String content;
    public int studentId;

    @Override
    public String api() {
        return "news/release/lifesketch";
    }
}
