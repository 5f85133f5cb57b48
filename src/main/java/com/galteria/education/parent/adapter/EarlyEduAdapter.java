/*
 * Extends EarlyEduAdapter1, records whether a play listener is set, and makes each row's cover
 * clickable only then.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galteria.education.parent.bean.ChildBook;

import java.util.List;

/**
 * 早教/课程列表（封面、名称、描述、日期），即 EarlyEduAdapter1。
 * 没有设置播放监听时封面不拦截点击，整行的点击交给列表的 OnItemClickListener（打开视频或swf）。
 */
public class EarlyEduAdapter extends EarlyEduAdapter1 {
    private boolean playAudio = false;

    public EarlyEduAdapter(Context context, List<ChildBook> data) {
        super(context, data);
    }

    @Override
    public void setOnplayAudioListener(OnplayAudioListener l) {
        super.setOnplayAudioListener(l);
        // Passing null turns playAudio off again.
        playAudio = l != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cover that isn't clickable doesn't take the tap, so the tap reaches the row and the
        // list's item click handler.
        View view = super.getView(position, convertView, parent);
        ((ViewHolder) view.getTag()).iv_childBook.setClickable(playAudio);
        return view;
    }
}
