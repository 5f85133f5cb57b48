/*
 * Shows a swipeable gallery of the image URLs passed in the intent. onCreate reads the list, falls
 * back to an empty one, and hands it to a ViewPager. The pager's adapter builds one ImageView per
 * page on demand, loads it with Glide, and removes it when the pager drops the page. Tapping any
 * image closes the screen.
 */
package com.galteria.education.parent.ui.school;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.school.schoolnotice.presenter.SchoolViewNoticePresenter;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看"url"里的全部图片，从第"position"张开始；点图片返回
 */
public class SchoolNoticePhotoActivity extends JcBaseActivity<SchoolViewNoticePresenter> {
    private ArrayList<String> urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice_photo);
        // 调用方有的用putExtra（Serializable），有的用putStringArrayListExtra，两种都能这样取
        urlList = getIntent().getStringArrayListExtra("url");
        // With no "url" extra, the pager simply has zero pages instead of failing in getCount.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoAdapter());
        // The position is applied after the adapter is set, so it refers to real pages. ViewPager
        // clamps an index that is out of range; for example, 5 with three URLs shows the last
        // image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so an identity comparison is all the pager
            // needs.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SchoolNoticePhotoActivity.this);
            // If the load fails, the page shows the item07 drawable instead of staying blank.
            Glide.with(SchoolNoticePhotoActivity.this).load(urlList.get(position)).error(R.drawable.item07).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // ViewPager does not attach the view itself, so instantiateItem must add it to the
            // container before returning it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing each page that leaves the pager's window keeps only the current page and
            // its neighbours in memory.
            container.removeView((View) object);
        }
    }
}
