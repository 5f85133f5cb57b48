/*
 * One page of photo likes: a total count and this page's PhotoLikeItem list.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞列表中，分页列表的total和list
 */
public class PhotoLike implements Serializable{
    public int total;

    public List<PhotoLikeItem> likeList;
}
