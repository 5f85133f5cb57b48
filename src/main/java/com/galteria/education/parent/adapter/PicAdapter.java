/*
 * Shows school photo albums two per row: row n holds albums 2n and 2n+1 of data. getCount turns
 * the album count into a row count, and getView fills the left and right halves of a recycled row.
 * A tap on either cover opens SchoolPhotoDetailActivity for that album. The holder field refers
 * only to the row being bound at the moment, and setData swaps the list and redraws.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoDetailActivity;

import java.util.ArrayList;

public class PicAdapter extends ParentAdapter {
    private ViewHolder holder;
    private Context context;
    private ArrayList<SchoolPhoto> data;
    /**
     * Row count worked out by the latest getCount call.
     */
    private int sumCount;
    private LayoutInflater inflater;

    public PicAdapter(Context c, ArrayList<SchoolPhoto> arrayList) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        this.data = arrayList;
    }

    public void setData(ArrayList<SchoolPhoto> arrayList) {
        this.data = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows are the album count halved and rounded up: 4 albums give 2 rows, 5 give
        // floor(2.5)+1 = 3, and 0 gives 0.
        int albumCount;
        albumCount = data.size();
        if (albumCount % 2 == 0) {
            sumCount = albumCount / 2;
        } else {
            sumCount = (int) Math.floor((double) albumCount / 2) + 1;
        }
        Log.d("tester数量", sumCount + "");
        return sumCount;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.school_pic_grid_item, null);
            holder.imageview = (ImageView) convertView
                    .findViewById(R.id.school_pic_grid_item_imv_iv);
            holder.title = (TextView) convertView
                    .findViewById(R.id.school_pic_grid_item_title_tv);
            holder.num_photo = (TextView) convertView
                    .findViewById(R.id.tv_num_photo);
            holder.imageview1 = (ImageView) convertView
                    .findViewById(R.id.school_pic_grid_item_imv_iv1);
            holder.title1 = (TextView) convertView
                    .findViewById(R.id.school_pic_grid_item_title_tv1);
            holder.num_photo1 = (TextView) convertView
                    .findViewById(R.id.tv_num_photo1);
            holder.Linear2 = (LinearLayout) convertView
                    .findViewById(R.id.linearLayout2);

            convertView.setTag(holder);

        } else {
            // get holder back...much faster than inflate
            holder = (ViewHolder) convertView.getTag();
        }
        try
        {
            // The left half shows album position * 2; for row 2 that is album 4.
            SchoolPhoto photo=data.get(position * 2);
            holder.title.setText(photo.albumDesc);
            holder.num_photo.setText(photo.picCount+"张");
            Glide.with(context).load(photo.firstPic).error(R.mipmap.testphoto).into(holder.imageview);
            // The click listener is replaced on each bind. It re-reads the album from data when
            // tapped, so it uses the list as it is at click time.
            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(PicAdapter.this.context, SchoolPhotoDetailActivity.class);
                    // putExtra with a SchoolPhoto needs the type to be Serializable or Parcelable;
                    // the detail screen also receives isCanShare set to true.
                    intent.putExtra("photo",data.get(position * 2));
                    intent.putExtra("isCanShare",true);
                    context.startActivity(intent);
                }
            });

        } catch (java.lang.IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // INVISIBLE rather than GONE keeps the right half's space, so a lone album stays in the
        // left column. With 5 albums, row 2 gives 2*2+1 = 5, which equals the size.
        if (position * 2 + 1 == data.size()) { // 最后一行只有一个相册时隐藏右侧
            holder.Linear2.setVisibility(View.INVISIBLE);
        } else {
            // A recycled row may have been hidden as a last row earlier, so its right half is made
            // visible again before being filled.
            holder.Linear2.setVisibility(View.VISIBLE);
            try
            {
                // The right half shows album position * 2 + 1; for row 2 that is album 5.
                SchoolPhoto photo=data.get(position * 2+1);
                holder.title1.setText(photo.albumDesc);
                holder.num_photo1.setText(photo.picCount+"张");
                Glide.with(context).load(photo.firstPic).error(R.mipmap.testphoto).into(holder.imageview1);
                holder.imageview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(PicAdapter.this.context, SchoolPhotoDetailActivity.class);
                        intent.putExtra("photo",data.get(position * 2+1));
                        intent.putExtra("isCanShare",true);
                        context.startActivity(intent);
                    }
                });

            } catch (java.lang.IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }

        return convertView;
    }

    private final class ViewHolder {
        public ImageView imageview, imageview1;
        public TextView title, title1, num_photo,
                num_photo1;
        public LinearLayout Linear2;
    }
}
