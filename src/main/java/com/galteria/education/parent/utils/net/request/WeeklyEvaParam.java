/*
 * Paged weekly evaluation request for one student, bounded by begin and end time strings. The path
 * is fixed.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class WeeklyEvaParam extends RequestParam {

    public String beginTime;
    public String endTime;//搜索结束时间
    public int page;
    public int pageSize;//分页大小
    public int studentId;//学生id

    @Override
    public String api() {
        return "news/weekevaluate";
    }
}
