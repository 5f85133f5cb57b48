/*
 * Request parameters for publishing a daily work, sent to the endpoint path that api returns.
 */
package com.galteria.education.parent.ui.classes.dailywork.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class PublishDailyworkParam extends RequestParam {
    public int classesId;      //班级Id
    public String content;     //内容
    public String title;

    @Override
    public String api() {
        return "news/release/dailywork";
    }
}
