/*
 * Adapts a list of image URLs to a RecyclerView. Each bound row loads its URL into iv_news_image
 * with Glide and sets a click that reports the URL and position to the optional listener.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;

import java.util.ArrayList;

/**
 * 通知详情里的图片缩略图，点击时报告图片地址和位置
 */
public class ImageAdapter2 extends RecyclerView.Adapter<ImageAdapter2.MyViewHolder> {

    public interface OnImageClickListener {
        /**
         * Receives the tapped image's URL and the position it had when it was bound.
         */
        void OnImageClick(String url, int position);
    }

    private ArrayList<String> urlList;
    private Context mContext;
    private OnImageClickListener listener;

    public ImageAdapter2(ArrayList<String> urlList, Context context) {
        this.urlList = urlList;
        mContext = context;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String url = urlList.get(position);
        // A failed load shows testphoto instead.
        Glide.with(mContext).load(url).error(R.mipmap.testphoto).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets clicks; with
                // none, taps do nothing.
                if (listener != null) {
                    listener.OnImageClick(url, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return urlList != null ? urlList.size() : 0;
    }

    /**
     * An inner class, so each holder belongs to an adapter instance; it only caches the image
     * view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_news_image);
        }
    }
}
