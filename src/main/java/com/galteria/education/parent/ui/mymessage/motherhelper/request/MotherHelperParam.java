/*
 * Holds a search text, begin and end times and paging values as public fields, and names
 * "motherhelper" as its endpoint through api().
 */
package com.galteria.education.parent.ui.mymessage.motherhelper.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class MotherHelperParam extends RequestParam {
    public String beginTime;
    public String endTime;
    public String search;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "motherhelper";
    }
}
