/*
 * Request parameter whose api() builds the endpoint path from photoId.
 */
package com.galteria.education.parent.bean;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 * 点赞或取消点赞图片的请求参数对象
 */

public class LikeOrDislikePhotoParam extends RequestParam {
    public int photoId;

    @Override
    public String api() {
        // For photoId 42 this returns album/like/42, and an unset photoId gives album/like/0.
        return "album/like/" + photoId;
    }
}
