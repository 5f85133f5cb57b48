/*
 * Adapts a list of contacts to a ListView. getView inflates item_contact once per row view, caches
 * its four views in a ViewHolder tag and fills them from the ContactInformation at that position.
 * A null list counts as empty, but getItem and getView index it directly.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.ContactInformation;

import java.util.List;

/**
 * 通讯录列表：头像、姓名（没有真实姓名时显示用户名）、手机号和邮箱
 */
public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<ContactInformation> data;
    private LayoutInflater inflater;

    public ContactAdapter(Context context, List<ContactInformation> data) {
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
        // New rows get a holder stored as their tag; recycled rows reuse it, so findViewById runs
        // once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_contact_photo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_contact_phone);
            holder.email = (TextView) convertView.findViewById(R.id.tv_contact_email);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactInformation contact = data.get(position);
        // TextUtils.isEmpty covers both null and "", so a contact whose realName is "" shows
        // userName.
        holder.name.setText(TextUtils.isEmpty(contact.realName) ? contact.userName : contact.realName);
        holder.phone.setText(contact.mobile);
        holder.email.setText(contact.email);
        // Loads into the recycled view, replacing any earlier load on it; a failed load shows
        // testphoto.
        Glide.with(context).load(contact.userPhoto).error(R.mipmap.testphoto).into(holder.photo);
        return convertView;
    }

    /**
     * Holds a row's views so getView doesn't look them up again.
     */
    private static class ViewHolder {
        ImageView photo;
        TextView name, phone, email;
    }
}
