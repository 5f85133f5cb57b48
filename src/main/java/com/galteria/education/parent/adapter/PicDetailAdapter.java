/*
 * Adapts PhotoDetail entries to a grid. Each cell from item_pic_detail gets its photourl loaded by
 * Glide, and testphoto shows when loading fails. A null list counts as empty.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.PhotoDetail;

import java.util.ArrayList;

/**
 * 相册详情的照片网格，每格一张缩略图
 */
public class PicDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhotoDetail> data;
    private LayoutInflater inflater;

    public PicDetailAdapter(Context context, ArrayList<PhotoDetail> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are inflated only when no recycled view is given; with no holder, the ImageView is
        // looked up on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_detail, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_pic_detail);
        // Glide replaces any earlier load on a recycled cell, so the cell doesn't end up with a
        // photo loaded for a row it showed before.
        Glide.with(context).load(data.get(position).photourl).error(R.mipmap.testphoto).into(photo);
        return convertView;
    }
}
