/*
 * Adapts MotherHelper posts to a ListView. Rows from item_mother_helper keep their four TextViews
 * in a ViewHolder tag and are filled with title, createName, created and desciption. A null list
 * counts as empty, but getItem and getView index it directly.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MotherHelper;

import java.util.List;

/**
 * 妈妈帮列表：标题、发布人、发布时间和内容
 */
public class MotherHelperAdapter extends BaseAdapter {
    private List<MotherHelper> data;
    private LayoutInflater inflater;

    public MotherHelperAdapter(Context context, List<MotherHelper> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the MotherHelper as Object, so callers cast it.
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
        // Inflated once per row view; recycled rows take their holder from the tag instead of
        // calling findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mother_helper, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_mother_helper_title);
            holder.createName = (TextView) convertView.findViewById(R.id.tv_mother_helper_name);
            holder.created = (TextView) convertView.findViewById(R.id.tv_mother_helper_time);
            holder.description = (TextView) convertView.findViewById(R.id.tv_mother_helper_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MotherHelper helper = data.get(position);
        holder.title.setText(helper.title);
        holder.createName.setText(helper.createName);
        // The created text is shown as held, with no formatting.
        holder.created.setText(helper.created);
        holder.description.setText(helper.desciption);
        return convertView;
    }

    /**
     * Caches the row's four TextViews.
     */
    private static class ViewHolder {
        TextView title, createName, created, description;
    }
}
