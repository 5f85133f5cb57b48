/*
 * Adapts GridIconItem entries to a grid. Each cell shows the item's mResId icon and mName, and the
 * height the page passed in is applied once when the cell is inflated.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.GridIconItem;

import java.util.List;

/**
 * 学校、班级页的功能网格：每格一个图标和文字，格子高度由页面算好传入。
 * getItem 返回 GridIconItem，页面点击时取它的 mClass 打开。
 */
public class MainGridAdapter extends BaseAdapter {
    private List<GridIconItem> data;
    private LayoutInflater inflater;
    private int itemHeight;

    public MainGridAdapter(Context context, List<GridIconItem> data, int itemHeight) {
        this.data = data;
        this.itemHeight = itemHeight;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public GridIconItem getItem(int position) {
        // Returns GridIconItem, so the page reads mClass without a cast.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_grid, parent, false);
            // Set only on new views, and recycled cells keep it. Inflating with the parent gives
            // the view layout params, so getLayoutParams() isn't null here.
            convertView.getLayoutParams().height = itemHeight;
        }
        // There is no holder, so both views are found again on every bind.
        GridIconItem item = data.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_main_grid_icon)).setImageResource(item.mResId);
        ((TextView) convertView.findViewById(R.id.tv_main_grid_name)).setText(item.mName);
        return convertView;
    }
}
