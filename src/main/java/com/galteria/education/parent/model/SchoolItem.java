/*
 * Grid entry with an icon, a label and a target screen. The constructor only reorders its
 * arguments, because the parent takes the name before resId.
 */
package com.galteria.education.parent.model;

import com.galteria.education.parent.bean.GridIconItem;

/**
 * 学校页网格的一项：图标、文字和点击后打开的Activity（即 bean.GridIconItem）
 */
public class SchoolItem extends GridIconItem {

    public SchoolItem(int resId, String name, Class activity) {
        super(name, resId, activity);
    }
}
