/*
 * Paging request for one class's life sketch list, sent to a fixed endpoint path.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class LifesketchParam extends RequestParam {

    public int page;
    public int pageSize;
    public int classesId;

    @Override
    public String api() {
        return "news/lifesketch";
    }
}
