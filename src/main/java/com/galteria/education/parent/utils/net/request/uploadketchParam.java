/*
 * Upload request whose path ends with type, so type "a" gives news/upload/a and a null type gives
 * news/upload/null.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class uploadketchParam extends RequestParam {
    public String type;

    @Override
    public String api() {
        return "news/upload/" + type;
    }
}
