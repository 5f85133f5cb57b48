/*
 * Serializable record of one postpartum care article: its id, title, remarks, description,
 * creation time and creator.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 坐月子Bean类
 */

public class MotherHelper implements Serializable {
    public int mhid;
    public String title;
    public int createby;
    public String remarks;
    public String created;
    public String desciption;
    public String createName;
}
