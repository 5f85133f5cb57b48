/*
 * Shows a list of image URLs in a RecyclerView, one picture per row. onBindViewHolder passes each
 * URL and its index to MyViewHolder. The holder loads the image with Glide and sends taps to the
 * imageListener set through setListener. A null list shows as empty.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive typed as RecyclerView.ViewHolder and
 * must be cast back.
 */
public  class SpacePicAdapter extends RecyclerView.Adapter{

    private imageListener listener;

    public interface imageListener {
        public void OnimageListener(int position);
    }

    Context mContext;
    List<String> urlList;
    public SpacePicAdapter(Context context,List<String> urlList) {
        mContext = context;
        this.urlList=urlList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root discards the item layout's own layout_ attributes, so
        // RecyclerView applies its default layout params.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_space_pic, null);
        MyViewHolder holder = new MyViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a MyViewHolder for every view type.
        MyViewHolder classesHolder = (MyViewHolder) holder;
        classesHolder.bindData(urlList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return urlList != null ? urlList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private String url;

        @Bind(R.id.space_pic)
        ImageView space_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(String url, final int position) {
            this.url=url;
            Glide.with(mContext)
                    .load(url)
                    .error(R.mipmap.testphoto)
                    .into(space_pic);
            // The listener field is read at tap time, not bind time, so a setListener call after
            // rows are bound still takes effect.
            space_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.OnimageListener( position);
                    }
                }
            });
        }

    }

    public void setListener(imageListener listener) {
        this.listener = listener;
    }

}
