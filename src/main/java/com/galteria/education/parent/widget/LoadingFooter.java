/*
 * A centred text row whose text and padding follow one of three states set through setState.
 */
package com.galteria.education.parent.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * AutoLoadListView的底部行：Idle时不显示文字，Loading显示"正在加载..."，TheEnd显示"没有更多了"。
 */
public class LoadingFooter extends TextView {

    public enum State {
        Idle, Loading, TheEnd
    }

    private State mState = State.Idle;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Applies Idle explicitly so the view starts with zero padding and empty text instead of
        // the TextView defaults.
        setState(State.Idle);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        switch (state) {
            case Loading:
                setText("正在加载...");
                setPadding(padding, padding, padding, padding);
                break;
            case TheEnd:
                setText("没有更多了");
                setPadding(padding, padding, padding, padding);
                break;
            // Idle removes the padding as well as the text, so the footer takes almost no height
            // while nothing is loading.
            default:
                setText("");
                setPadding(0, 0, 0, 0);
                break;
        }
    }
}
