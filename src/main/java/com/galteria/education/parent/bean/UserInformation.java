/*
 * User details with names, phone, sex, email, photo, signature, age, uid and birthday; signCode is
 * a String here, unlike in User.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class UserInformation implements Serializable {
    public String username;
    public String realname;
    public String phoneNum;
    public String sex;
    public String eamil;
    public String photo;
    public String signature;
    public int age;
    public String signCode;
    public int uid;
    public String birthday;
}
