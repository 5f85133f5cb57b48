/*
 * Describes one album photo by its url, description, upload time and like count, and records
 * whether the current user has liked it.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 图片详情中，layout里面的对于图片的描述
 */

public class PhotoDetail implements Serializable {
    public int photoId;
    public int albumId;
    public String photourl;
    public String photodesc;
    public int praisecount;
    public String uploadtime;
    public int isLike;// 1代表赞过 0代表没赞过
}
