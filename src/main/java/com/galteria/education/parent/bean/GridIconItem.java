/*
 * Holds a label, a resource id and a Class for one grid cell; the constructor sets all three, and
 * none of them is checked for null.
 */
package com.galteria.education.parent.bean;

/**
 * 孩子课程部分的GridView类一项数据
 */

public class GridIconItem {
    public String mName;
    public int mResId;
    public Class mClass;

    public GridIconItem(String name, int resId, Class c) {
        mName = name;
        mResId = resId;
        mClass = c;
    }
}
