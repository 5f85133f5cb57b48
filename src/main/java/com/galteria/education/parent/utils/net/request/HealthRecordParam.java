/*
 * Paged health-record search narrowed by begin and end time strings, a student id and a student
 * name. The path is fixed.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class HealthRecordParam extends RequestParam {
    public String beginTime;
    public String endTime;//搜索结束日期
    public int page;//第几页
    public int pageSize;//每页条数
    public int studentId;//学生id
    public String studentName;//学生姓名

    @Override
    public String api() {
        return "health/record";
    }
}
