/*
 * Adds getters for the classesId and classesName inherited from bean.Classes.
 */
package com.galteria.education.parent.model;

/**
 * 班级（SysUser.getClassesList() 的元素）。与HTTP接口的 bean.Classes 是同一个东西，这里只补上getter
 */
public class Classes extends com.galteria.education.parent.bean.Classes {

    public int getClassesId() {
        return classesId;
    }

    public String getClassesName() {
        return classesName;
    }
}
