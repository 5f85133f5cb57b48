/*
 * Title bar that inflates its children from a layout and reads custom attributes to set the title
 * and decide which buttons are visible. The back button finishes the hosting activity; the other
 * buttons act only through the listeners set on them. Hidden buttons use GONE, so they take no
 * space.
 */
package com.galteria.education.parent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galteria.education.parent.R;

/**
 * 标题栏：左边"返回"（结束所在的Activity），中间标题，右边"添加"、"提交"、"分享"、"发送"按钮。
 * 布局里用android:text设标题，app:showBack（默认true）、app:showAdd、app:showSubmit、app:showShare、
 * app:showSend（默认false）决定显示哪些按钮；代码里用setTitle、setShowAdd、setSubmit和各按钮的监听器。
 */
public class HeaderView extends RelativeLayout {

    private TextView mBack;
    private TextView mTitle;
    private TextView mAdd;
    private TextView mSubmit;
    private TextView mShare;
    private TextView mSend;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated directly into this view, which becomes the parent of the layout's children.
        LayoutInflater.from(context).inflate(R.layout.header_view, this);
        mBack = (TextView) findViewById(R.id.header_back);
        mTitle = (TextView) findViewById(R.id.header_title);
        mAdd = (TextView) findViewById(R.id.header_add);
        mSubmit = (TextView) findViewById(R.id.header_submit);
        mShare = (TextView) findViewById(R.id.header_share);
        mSend = (TextView) findViewById(R.id.header_send);
        // Keeps a background given by the layout or a style, and falls back to a fixed color only
        // when none was given.
        if (getBackground() == null) {
            setBackgroundColor(0xffff8603);
        }
        // 48dp minimum height, e.g. 144px at density 3.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        // attrs is null for the code-only constructor; then every attribute takes its default, so
        // back shows, the other buttons are hidden and the title is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
        mTitle.setText(a.getText(R.styleable.HeaderView_android_text));
        show(mBack, a.getBoolean(R.styleable.HeaderView_showBack, true));
        show(mAdd, a.getBoolean(R.styleable.HeaderView_showAdd, false));
        show(mSubmit, a.getBoolean(R.styleable.HeaderView_showSubmit, false));
        show(mShare, a.getBoolean(R.styleable.HeaderView_showShare, false));
        show(mSend, a.getBoolean(R.styleable.HeaderView_showSend, false));
        // Recycled right after reading, since TypedArray instances are pooled and reused.
        a.recycle();

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity only when the view's context is itself an Activity;
                // otherwise the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    private static void show(View view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setShowAdd(boolean show) {
        show(mAdd, show);
    }

    public void setSubmit(boolean show) {
        show(mSubmit, show);
    }

    public void setOnAddClickListener(OnClickListener listener) {
        mAdd.setOnClickListener(listener);
    }

    public void setOnSubmitClickListener(OnClickListener listener) {
        mSubmit.setOnClickListener(listener);
    }

    /**
     * Share and send visibility can be set only through the layout attributes; code can only
     * attach their listeners.
     */
    public void setOnShareClickListener(OnClickListener listener) {
        mShare.setOnClickListener(listener);
    }

    public void setOnSendClickListener(OnClickListener listener) {
        mSend.setOnClickListener(listener);
    }
}
