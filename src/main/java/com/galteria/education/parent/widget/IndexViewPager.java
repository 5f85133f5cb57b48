/*
 * A ViewPager with a flag that, when cleared, makes it ignore touch gestures while still allowing
 * page changes from code.
 */
package com.galteria.education.parent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉左右滑动的ViewPager：setScanScroll(false)后不能滑动翻页，setCurrentItem仍然有效。
 */
public class IndexViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips super when the flag is off, so the pager never starts tracking the gesture
        // and its children keep the touch.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reports the event as unconsumed when scrolling is off, so no drag ever reaches the
        // paging logic.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
