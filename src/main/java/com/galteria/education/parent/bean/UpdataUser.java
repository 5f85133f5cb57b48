/*
 * User profile with ids, school, names, sex, email, birthday, mobile, signature, state, photo, and
 * last login ip and time; its four lists are raw, and signCode is an int here but a long in User
 * and Parent.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class UpdataUser implements Serializable {
    public int userId;
    public int schoolId;
    public String schoolName;
    public String userName;
    public String sex;
    public String email;
    public String birthday;
    public String mobile;
    public String realname;
    public String signature;
    public int state;
    public int signCode;
    public String userTypeName;
    public String userPhoto;
    public List classesList;
    public List studentList;
    public List roleMenuList;
    public List groupList;
    public String lastIp;
    public String lastTime;
}
