/*
 * Shows two teacher notice lists, received and sent, as pages of a ViewPager with a tab indicator,
 * under a header whose add button opens the write screen with type 2. The add button is hidden
 * unless checkMunuOperate grants INSERT on TEACHER_NOTICE.
 */
package com.galteria.education.parent.ui.school;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.TeacherNewsFragmentPagerAdapter;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.LineTabIndicator;

public class TeacherNewsActivity extends BaseActivity  {
    private LineTabIndicator lineTabIndicator;
    private HeaderView headerview;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_teacher_news);
        lineTabIndicator = (LineTabIndicator) findViewById(R.id.line_tab_indicator);
        headerview = (HeaderView) findViewById(R.id.headerview);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The order of this array is the tab order: received first, sent second.
        Fragment fragments[] = {
                new TeacherReceiveFragment(BaseApplication.getInstance(),this,this),
                new TeacherSendFragment(BaseApplication.getInstance(),this,this)
        };
        viewPager.setAdapter(new TeacherNewsFragmentPagerAdapter(this, getSupportFragmentManager(), fragments));
        // The indicator is attached only after the pager has its adapter, so the pages already
        // exist when it links to the pager.
        lineTabIndicator.setViewPager(viewPager);
        headerview.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(SchoolNewsWriteActivity.class,bundle);
            }
        });

        // Only the button's visibility depends on the check; the click listener above is set
        // either way.
        if (!checkMunuOperate("TEACHER_NOTICE", "INSERT")){
            headerview.setShowAdd(false);
        }
        initData();
    }


    @Override
    protected void initData() {
    }

}
