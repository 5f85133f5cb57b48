/*
 * One like on a photo: its id, the photo and user ids, the user name and the time.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class PhotoLikeItem implements Serializable{
    public int id;
    public int photoId;
    public int userId;
    public String userName;
    public String created;
}
