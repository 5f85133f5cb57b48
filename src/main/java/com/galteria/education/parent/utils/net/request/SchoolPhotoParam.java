/*
 * Paged request for the school album list. The fixed path carries no paging values.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class SchoolPhotoParam extends RequestParam {
    public int page;              //页码
    public int pageSize;          //分页大小

    @Override
    public String api() {
        return "album/school";
    }
}
