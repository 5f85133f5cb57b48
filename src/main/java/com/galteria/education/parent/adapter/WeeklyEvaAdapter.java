/*
 * Adapts WeeklyEva entries to a ListView. Each row from item_weekly_eva keeps its photo and three
 * TextViews in a ViewHolder tag and shows the sender's photo and name, the createTime and the
 * content. A null list counts as empty, but getItem and getView index it directly.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.WeeklyEva;

import java.util.List;

/**
 * 每周评列表：评价老师的头像、姓名、时间和评价内容
 */
public class WeeklyEvaAdapter extends BaseAdapter {
    private Context context;
    private List<WeeklyEva> data;
    private LayoutInflater inflater;

    public WeeklyEvaAdapter(Context context, List<WeeklyEva> data) {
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

    /**
     * XListView 有一行头部，点击事件按 id 取数据，所以 id 就是数据的下标
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only when nothing is recycled; recycled rows take the cached holder from their
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_weekly_eva, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_weekly_eva_photo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_weekly_eva_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_weekly_eva_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_weekly_eva_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeeklyEva eva = data.get(position);
        holder.name.setText(eva.sendName);
        // Shown as the string the bean holds, with no date formatting.
        holder.time.setText(eva.createTime);
        holder.content.setText(eva.content);
        // Loads sendPhoto into the recycled view, replacing any earlier load there; failures show
        // testphoto.
        Glide.with(context).load(eva.sendPhoto).error(R.mipmap.testphoto).into(holder.photo);
        return convertView;
    }

    /**
     * Caches the row's views so binding skips findViewById.
     */
    private static class ViewHolder {
        ImageView photo;
        TextView name, time, content;
    }
}
