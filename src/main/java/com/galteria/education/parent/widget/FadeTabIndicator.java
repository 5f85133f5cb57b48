/*
 * Horizontal row of equal-width tabs built from a ViewPager whose adapter also implements
 * FadingTab. setViewPager creates one tab per page, each with a selected icon stacked over a
 * normal icon and a title. It keeps the selected icons and the titles in two lists indexed by
 * page. During a swipe, the alphas of the two neighboring selected icons cross-fade by the scroll
 * offset. When a page is selected or scrolling settles, select sets every icon fully on or off and
 * recolors every title.
 */
package com.galteria.education.parent.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager底部的标签栏。每页一个标签：图标加标题（PagerAdapter.getPageTitle），
 * 图标和文字颜色由实现FadingTab的PagerAdapter给出；翻页时普通图标和选中图标渐变，点击标签切换到该页。
 */
public class FadeTabIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private FadingTab mFadingTab;
    /**
     * Index i matches page i; only setViewPager fills the list.
     */
    private final List<ImageView> mSelectIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();

    public FadeTabIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FadeTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Call this after the pager has its adapter, and the adapter must implement FadingTab or the
     * cast throws; calling it again rebuilds the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        mFadingTab = (FadingTab) adapter;
        removeAllViews();
        mSelectIcons.clear();
        mTitles.clear();
        Context context = getContext();
        // Tabs are built from the adapter's page count at this moment.
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);

            // 普通图标和选中图标叠在一起，靠透明度渐变
            FrameLayout icons = new FrameLayout(context);
            ImageView normalIcon = new ImageView(context);
            normalIcon.setImageResource(mFadingTab.getTabNormalIconResId(i));
            ImageView selectIcon = new ImageView(context);
            selectIcon.setImageResource(mFadingTab.getTabSelectIconResId(i));
            icons.addView(normalIcon);
            // Added last, the selected icon draws on top, so its alpha alone decides which icon
            // shows.
            icons.addView(selectIcon);

            TextView title = new TextView(context);
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(12);

            tab.addView(icons);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false switches pages without a smooth scroll, so no intermediate fade runs;
                    // onPageSelected then updates the tabs.
                    mViewPager.setCurrentItem(position, false);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mSelectIcons.add(selectIcon);
            mTitles.add(title);
        }
        viewPager.addOnPageChangeListener(this);
        // Marks the pager's current page as selected right away.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == position;
            // Only the selected icon's alpha changes; the normal icon stays opaque underneath.
            mSelectIcons.get(i).setAlpha(selected ? 1f : 0f);
            mTitles.get(i).setTextColor(getResources().getColor(selected
                    ? mFadingTab.getTabSelectTextColorResId(i) : mFadingTab.getTabNormalTextColorResId(i)));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page and positionOffset is how far the right page has moved in. For
        // example, at 0.3 between pages 1 and 2, icon 1 gets alpha 0.7 and icon 2 gets 0.3. Titles
        // are recolored only in select.
        if (positionOffset > 0 && position + 1 < mSelectIcons.size()) {
            mSelectIcons.get(position).setAlpha(1 - positionOffset);
            mSelectIcons.get(position + 1).setAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Resets the alphas once the swipe settles, clearing any partial fade left by
        // onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            select(mViewPager.getCurrentItem());
        }
    }

    /**
     * 由ViewPager的PagerAdapter实现，给出每个标签的图标和文字颜色资源
     */
    public interface FadingTab {
        int getTabNormalIconResId(int position);

        int getTabSelectIconResId(int position);

        int getTabNormalTextColorResId(int position);

        int getTabSelectTextColorResId(int position);
    }
}
