/*
 * Shows children's book entries with a cover, title, description and date, and passes cover taps
 * to a caller-set listener that plays the book's audio. Each tap hands over that row's play-icon
 * animation and icon view. animationDrawable remembers the last animation handed out, so a tap on
 * another row stops the earlier one first. If no listener is set, cover taps do nothing.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.ChildBook;

import java.util.ArrayList;
import java.util.List;

public class EarlyEduAdapter1 extends BaseAdapter {
    List<ChildBook> data;
    private LayoutInflater inflater;
    private Context context;

    private AnimationDrawable animationDrawable; //播放声音动画

    public EarlyEduAdapter1(Context context, List<ChildBook> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;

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
    public long getItemId(int i) {
        return i;
    }

    /**
     * Swaps the list reference, not its contents, and redraws. Later changes to the passed list
     * show up after the next notifyDataSetChanged.
     */
    public void setData(ArrayList<ChildBook> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is a field reused by every call, so it is valid only for the row being bound
        // right now.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.early_childbook_list_item1, null);
            holder.iv_childBook = (ImageView) convertView.findViewById(R.id.iv_childbook);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);

            holder.tv_item_content = (TextView) convertView.findViewById(R.id.tv_item_content);
            holder.tv_item_date = (TextView) convertView.findViewById(R.id.tv_item_date);
            holder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChildBook childBook = data.get(position);

        // Loads the cover from shortPic and falls back to the library icon if the load fails.
        Glide.with(context).
                load(childBook.shortPic).
                error(context.getResources().getDrawable(R.mipmap.ic_tongshuguan)).
                into(holder.iv_childBook);

        holder.tv_item_title.setText(childBook.name);
        holder.tv_item_content.setText(childBook.description);
        // Keeps the first ten characters of the created string. A shorter string throws, and the
        // exception is caught, so the date view keeps its previous text.
        if(childBook.created != null) {
            try {
                holder.tv_item_date.setText(childBook.created.substring(0, 10));
            }catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        
        // The layout must give iv_play an AnimationDrawable background, or this cast throws while
        // the row is bound.
        final AnimationDrawable ad = (AnimationDrawable) holder.iv_play.getBackground(); //初始化动画
        final ImageView playView = holder.iv_play;

        holder.iv_childBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    //如果上次播放动画没有结束,则结束它,并回到默认状态
                    if (animationDrawable != null && animationDrawable != ad) {
                        animationDrawable.stop();
                    }
                    listener.playAudio(position, ad, playView);
                    animationDrawable = ad;
                }
            }
        });

        return convertView;
    }

    private OnplayAudioListener listener;
    public void setOnplayAudioListener(OnplayAudioListener l){
        listener = l;
    }
    public interface OnplayAudioListener {
        void playAudio(int position, AnimationDrawable ad, ImageView iv_Play);
    }

    /**
     * Shared between getView calls, and reassigned on each one.
     */
    private ViewHolder holder;
    public final static class ViewHolder {
        public  ImageView iv_childBook;
        public  ImageView iv_play;

        public TextView tv_item_title;
        public TextView tv_item_content;
        public TextView tv_item_date;
    }

}
