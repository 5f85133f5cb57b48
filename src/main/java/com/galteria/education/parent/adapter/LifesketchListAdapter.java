/*
 * Lists Lifesketch entries in an AdapterView, using message_contact_list_item as the row layout.
 * getView inflates a row only when no recycled one is offered, and looks up its child views once.
 * It keeps them in a ViewHolder stored as the row's tag, and on reuse reads that holder back. It
 * then writes the student name and loads the photo with Glide. setData replaces the list and
 * triggers a redraw, and getCount treats a null list as empty.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Lifesketch;

import java.util.ArrayList;
import java.util.List;

public class LifesketchListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible backing list; null is allowed and counts as zero rows.
     */
    List<Lifesketch> data;
    private ViewHolder holder;
    private LayoutInflater inflater;

    public LifesketchListAdapter(Context c, List<Lifesketch> data) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<Lifesketch> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is built and its
        // views are looked up here, once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the row layout's own layout_ attributes are dropped and the
            // AdapterView supplies default layout params.
            convertView = inflater.inflate(R.layout.message_contact_list_item,
                    null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_contact_photo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_contact_phone);
            holder.iv_del= (ImageView) convertView.findViewById(R.id.iv_del);
            holder.voiceLl= (LinearLayout) convertView.findViewById(R.id.voiceLl);
            holder.iv_voice= (ImageView) convertView.findViewById(R.id.iv_voice);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            holder.imageRv= (RecyclerView) convertView.findViewById(R.id.imageRv);
            holder.iv_video= (ImageView) convertView.findViewById(R.id.iv_video);
            holder.btn_paly= (ImageView) convertView.findViewById(R.id.btn_paly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Of the views cached in the holder, getView writes only name and photo. The others keep
        // what the layout or the row's previous use left in them.
        Lifesketch result = data.get(position);
        holder.name.setText(result.studentName);
        // A photo that fails to load falls back to the testphoto drawable.
        Glide.with(context).load(result.photo).error(context.getResources().getDrawable
                (R.mipmap.testphoto)).into(holder.photo);

        return convertView;
    }

    private final class ViewHolder {
        public ImageView photo,iv_del,iv_voice,iv_video,btn_paly;
        public TextView name, phone,tv_time;
        LinearLayout voiceLl;
        RecyclerView imageRv;
    }
}
