/*
 * Pages through the given fragments, titled from teacher_news_tab_titles through
 * HomeFragmentPagerAdapter's protected constructor; that array must cover every fragment.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galteria.education.parent.R;

/**
 * 老师通知的页面：收到的、发出的，页标题给顶部标签显示
 */
public class TeacherNewsFragmentPagerAdapter extends HomeFragmentPagerAdapter {

    public TeacherNewsFragmentPagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm, fragments, context.getResources().getStringArray(R.array.teacher_news_tab_titles));
    }
}
