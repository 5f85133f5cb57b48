/*
 * Pages through a fixed array of fragments with a parallel array of titles. The public constructor
 * reads the titles from home_tab_titles, and the protected one lets subclasses pass their own.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galteria.education.parent.R;

/**
 * 主页的页面：学校、班级、微课、我的四个Fragment，页标题给底部标签显示
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] titles;

    public HomeFragmentPagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        this(fm, fragments, context.getResources().getStringArray(R.array.home_tab_titles));
    }

    protected HomeFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws for the extra
        // pages.
        return titles[position];
    }
}
