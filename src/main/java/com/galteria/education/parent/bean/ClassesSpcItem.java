/*
 * One entry of a class space list: its text, photo, class id and creator fields, plus a typed list
 * of ClassesSpaceAttach attachments that is null until set.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class ClassesSpcItem implements Serializable {
    public int csId;
    public String text;
    public String photo;
    public int classesid;
    public String createTime;
    public String createBy;
    public String cnme;
    public String sname;
    public String createName;
    public List<ClassesSpaceAttach> attachList;
}
