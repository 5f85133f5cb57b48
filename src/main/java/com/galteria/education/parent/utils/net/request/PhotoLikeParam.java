/*
 * Request whose path ends with the photo id, so 42 gives album/count/list/42.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class PhotoLikeParam extends RequestParam {
    public int photoId;

    @Override
    public String api() {
        return "album/count/list/" + photoId;
    }
}
