/*
 * Editable user details held as seven strings: user name, real name, sex, phone, email, birthday
 * and signature.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class UpdateUserInformation implements Serializable {
    public String userName;
    public String realName;
    public String sex;
    public String phoneNum;
    public String email;
    public String birthday;
    public String signature;
}
