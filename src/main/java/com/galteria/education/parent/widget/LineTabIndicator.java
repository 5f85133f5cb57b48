/*
 * Builds a row of equal-width title tabs from a ViewPager's adapter and draws an underline that
 * follows the pager while it scrolls. setViewPager creates the tabs and subscribes to page
 * changes. onPageScrolled stores the current position and fractional offset and triggers a redraw,
 * and onDraw turns those two values into the underline's position. onPageSelected also recolours
 * the titles, and tapping a tab asks the pager to switch to that page.
 */
package com.galteria.education.parent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager上方的标签栏：每页一个标题（PagerAdapter.getPageTitle），选中的标签下面画一条线，点击标签切换到该页。
 */
public class LineTabIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECT = 0xffff8603;
    private static final int COLOR_NORMAL = 0xff666666;

    private ViewPager mViewPager;
    /**
     * mPosition is the page at the left edge of the visible area, and mOffset is how far, from 0
     * to 1, the pager has moved toward the next page.
     */
    private int mPosition;
    private float mOffset;
    private final Paint mLinePaint = new Paint();
    private final int mLineHeight;

    public LineTabIndicator(Context context) {
        this(context, null);
    }

    public LineTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw unless this flag is cleared, and the underline is drawn in
        // onDraw.
        setWillNotDraw(false);
        mLinePaint.setColor(COLOR_SELECT);
        mLineHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The adapter must already be set before this call. Tabs are created once from its count,
        // so later changes to the count are not reflected.
        PagerAdapter adapter = viewPager.getAdapter();
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 makes all tabs equally wide, which onDraw relies on when it
            // shifts the line by the current tab's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        updateTextColor();
    }

    private void updateTextColor() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mPosition ? COLOR_SELECT : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        // Example: with tabs 120 px wide, position 1 and offset 0.5 give left = 120 + 60 = 180, so
        // the line spans 180 to 300, halfway between tabs 1 and 2.
        float left = tab.getLeft() + mOffset * tab.getWidth();
        canvas.drawRect(left, getHeight() - mLineHeight, left + tab.getWidth(), getHeight(), mLinePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Title colours are not changed here; they change only in onPageSelected, so they switch
        // once a page is settled rather than during a drag.
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        updateTextColor();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
