/*
 * Shows a list of picture paths in a RecyclerView, one row per path, each with an image and a
 * delete icon. onBindViewHolder hands the path and its index to the holder. The holder loads the
 * picture with Glide and makes the delete icon call the Detel callback set through setDetel. The
 * adapter only reports the index and never changes picPaths itself.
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private Detel listener;

    /**
     * Callback for the delete icon; it gets the row index captured at that row's most recent bind.
     */
    public interface Detel{
        public void OnDetel(int position);
    }

    Context mContext;

    List<String> picPaths;

    public ImageAdapter(Context context, List<String> urlList) {
        mContext = context;
        picPaths = urlList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the item layout's own size
        // attributes and leaves attaching the view to RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(
                R.layout.item_news_add_image, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(picPaths.get(position), position);
    }


    @Override
    public int getItemCount() {
        return picPaths != null ? picPaths.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private String url;

        @Bind(R.id.iv_item_news_image)
        ImageView iv;

        @Bind(R.id.iv_item_del)
        ImageView del;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(String url, final int position) {
            this.url = url;
            Glide.with(mContext)
                    .load(url)
                    .error(R.mipmap.testphoto)
                    .into(iv);

            // A new listener replaces the old one on every bind, so a recycled row reports the
            // index it was last bound to, not its first.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnDetel(position);
                    }
                }
            });

        }

    }

    public void setDetel(Detel listener) {
        this.listener = listener;
    }

}
