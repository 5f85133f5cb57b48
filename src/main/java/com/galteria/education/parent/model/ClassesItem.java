/*
 * Gives GridIconItem a (resId, name) constructor and getActivity for the inherited mClass.
 */
package com.galteria.education.parent.model;

import com.galteria.education.parent.bean.GridIconItem;

/**
 * 班级/早教页网格的一项：图标、文字和点击后打开的Activity（即 bean.GridIconItem）
 */
public class ClassesItem extends GridIconItem {

    public ClassesItem(int resId, String name, Class activity) {
        // Arguments are swapped into the parent's (name, resId) order.
        super(name, resId, activity);
    }

    public Class getActivity() {
        return mClass;
    }
}
