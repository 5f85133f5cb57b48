/*
 * Teacher contact record: id, cellphone, user name and real name.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class Teacher implements Serializable{
    public int teacherId;
    public String cellphone;
    public String userName;
    public String realName;
}
