/*
 * Item view holder that builds its view lazily through createView and fills it per position with
 * bindData from a shared list.
 */
package com.galteria.education.parent.utils.mvp.impl;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * ViewHolder
 *
 * @param <T> 传入的Data类型
 */
public abstract class ViewHolder<T> {
    protected Activity activity;
    private View itemView;


    public ViewHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取ItemView
     *
     * @return
     */
    public View getItemView() {
        // Created on first access and cached, so createView runs once unless it returns null.
        if (itemView == null)
            this.itemView = createView();
        return itemView;
    }

    protected abstract View createView();

    /**
     * 给ItemView绑定数据
     *
     * @param objects
     * @param position
     */
    public abstract void bindData(List<T> objects, int position);
}
