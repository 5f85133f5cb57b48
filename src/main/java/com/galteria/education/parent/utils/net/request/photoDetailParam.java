/*
 * Request for an album's photos, with the album chosen by the albumId field rather than in the
 * path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class photoDetailParam extends RequestParam {
    public int albumId;    // 相册的id

    @Override
    public String api() {
        return "album/photo";
    }
}
