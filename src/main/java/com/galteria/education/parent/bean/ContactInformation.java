/*
 * One address book contact: login name, real name, mobile, email, photo and user id.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

//通信录
public class ContactInformation implements Serializable {
    public String userName;
    public String mobile;
    public String email;
    public int userId;
    public String userPhoto;
    public String realName;
}
