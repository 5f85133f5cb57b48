/*
 * Shows a pageable set of photos passed in by Intent, with a like control and an optional share
 * panel. onCreate reads the extras through getData, builds one ImageView per URL for Glide to
 * fill, and hands them to MyAdapter; onPageSelected keeps position, the like count and the like
 * icon in step with the page on screen. position is shared state, because like and both share
 * targets all act on photoList.get(position). While the share panel is open, paging is stopped and
 * tapping a photo no longer closes the screen, until cancel or Back restores both.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.ui.school.schoolphoto.presenter.SchoolViewPhotoPresenter1;
import com.galteria.education.parent.widget.IndexViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 *  相册浏览
 */
 public class SchoolViewPhotoActivity1 extends  JcBaseActivity<SchoolViewPhotoPresenter1> implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewPager)
    IndexViewPager viewPager;
    @Bind(R.id.viewGroup)
    LinearLayout group; // 存放小圆点的容器
    /**
     * Pages come from urlList but like data and share URLs come from photoList at the same index,
     * so the two extras must have equal length and matching order.
     */
    ArrayList<String> urlList = new ArrayList<String>(); // 图片数据
    public ArrayList<PhotoDetail> photoList = new ArrayList<PhotoDetail>();
    /**
     * Starts from the "position" extra, then follows onPageSelected.
     */
    public int position = 0; // 当前的位置
    private ImageView[] mImageViews; // 图片集合
    public boolean isCanShare; // 是否可以分享
    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_num_like)
    TextView tv_num_like;
    @Bind(R.id.shareRl)
    RelativeLayout shareRl;
    @Bind(R.id.shareLl)
    LinearLayout shareLl;
    /**
     * While false, tapping a photo does not close the screen; it is cleared when the share panel
     * opens and set again when the panel closes.
     */
    private boolean isclicked  = true ;
    private ImageView[] tips; // 存放圆点的ImageView 数组


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_view_photo1);
        ButterKnife.bind(this);
        // getData has to run first, because both arrays below are sized from urlList, and it also
        // touches shareLl, which ButterKnife.bind has just set.
        getData();
        // 生成圆点图片
        tips = new ImageView[urlList.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            // LayoutParams sizes are in pixels, so each dot is 10 by 10 pixels whatever the screen
            // density.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10)); // 圆点大小
            tips[i] = imageView;
            group.addView(imageView);// 将小圆点加入容器
        }
        // 图片集合
        mImageViews = new ImageView[urlList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            mImageViews[i] = imageView;
            // Glide loads in the background, so the page may show empty at first, and item07
            // replaces any image that fails to load.
            Glide.with(this).load(urlList.get(i)).error(R.drawable.item07).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isclicked) {
                           onBackPressed();
                       }
                }
            });
        }

        viewPager.setAdapter(new MyAdapter()); // viewpager加载adapter
        viewPager.setOnPageChangeListener(this); // viewpager加载监听
        // Moving to a page other than the current one fires onPageSelected, which fills the like
        // views; staying on page 0 fires nothing, so the else branch fills them directly. Example:
        // position 3 gives onPageSelected(3), while position 0 reads photoList.get(0), so
        // photoList must not be empty.
        if (position != 0) {
            viewPager.setCurrentItem(position);
        } else {
            setTv_num_like(photoList.get(position)); // 设置赞的个数
            setIv_like(photoList.get(position).isLike);// 设置该相片是否喜欢

        }

    }

    /**
     * 得到数据
     */
    public void getData() {
        urlList.clear();
        photoList.clear();
        // Both lists are cleared first, so calling getData again replaces the data instead of
        // appending to it.
        urlList.addAll((ArrayList<String>) getIntent().getSerializableExtra("photoUrl"));
        photoList.addAll((Collection<PhotoDetail>) getIntent().getSerializableExtra("photoData"));
        position = getIntent().getIntExtra("position", 0);
        // Without the extra, isCanShare is false and shareLl keeps the visibility set in the
        // layout.
        isCanShare = getIntent().getBooleanExtra("isCanShare", false);
        Log.e("urlSize:", "" + urlList.size());
        showShare(isCanShare);
    }


    /**
     * 判断是否需要加载分享布局
     */
    private void showShare(boolean isCanShare) {
        // This only ever makes the share bar visible; it never hides it.
        if (isCanShare) {
            shareLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 底部布局分享，取消按钮点击事件
     */
    @OnClick({R.id.iv_share, R.id.iv_cancel, R.id.sina_share, R.id.weixin_share})
    public void action(View v) {
        // The share and cancel buttons switch the panel, paging and tap-to-close together, so the
        // pager cannot scroll to another photo while a share choice is open.
        switch (v.getId()) {
            case R.id.iv_share:
                shareRl.setVisibility(View.VISIBLE);
                viewPager.setScanScroll(false);
                isclicked = false ;
                break;
            case R.id.iv_cancel:
                shareRl.setVisibility(View.GONE);
                viewPager.setScanScroll(true);
                isclicked = true ;
                break;
            case R.id.sina_share: // 分享到新浪微博
                shareWeiBo();
                break;
            case R.id.weixin_share: // 分享到微信朋友圈
                shareWechatMoments();
                break;
        }
    }


    /**
     * 微博分享
     */
    private void shareWeiBo() {
        // Both share targets send only the image URL of the photo at position, which is the page
        // currently shown.
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setImageUrl(photoList.get(position).photourl);

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only success gives feedback; errors and cancels fall into the empty callbacks
                // and show nothing.
                showToast("分享成功");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weibo.share(sp);
    }

    @Override
    public void onBackPressed() {
        // Every exit from this screen, whether a photo tap or Back, returns RESULT_OK with no data
        // Intent.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * 微信朋友圈分享
     */
    private void shareWechatMoments() {
        ShareSDK.initSDK(this);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setImageUrl(photoList.get(position).photourl);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                showToast("分享成功！");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechatMoments.share(sp);
    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count follows urlList, so an index of mImageViews is valid for every page.
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is its ImageView itself, so the object returned by instantiateItem is the
            // view, and identity is enough to match them.
            return view == o;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        /**
         * 这个方法用来实例化页卡
         */
        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            // For any index below getCount, position % length equals position, so each page gets
            // its own prebuilt view, which destroyItem later removes before it can be added again.
            return mImageViews[position % mImageViews.length];
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("当前的位置", "" + position);
        setTv_num_like(photoList.get(position 
        	)); // 设置赞的个数
        setIv_like(photoList.get(position).isLike); // 设置该相片是否喜欢
        // The like views update before position changes, but both use the new index, so later like
        // and share actions act on the photo now shown.
        this.position = position;

    }

    public void setTv_num_like(PhotoDetail data) {
        // A praisecount of 5, for example, is shown as "5赞".
        tv_num_like.setText(data.praisecount + "赞");
    }

    @OnClick({R.id.likell, R.id.iv_like})
    public void isLikeClick(View v) {
        // Both ids take the same path, so the container and the icon act the same way.
        switch (v.getId()) {
            case R.id.likell:
                likeOrDislike();
                break;
            case R.id.iv_like:
                likeOrDislike();
                break;
        }
    }

    /**
     * 喜欢或不喜欢
     */
    private void likeOrDislike() {
        // The request uses the current photoId. isLike flips when the server answers
        // (SchoolViewPhotoPresenter1.changeStatusOfLike), so a failed request leaves it as it was.
        mPersenter.likeOrDislike(photoList.get(position).photoId);
    }

    /**
     * 设置当前为喜欢或不喜欢
     */
    public void setIv_like(int isLike) {
        // Only 0 picks ic_dianzan_b; any other value, not just 1, picks ic_dianzan_a.
        if (isLike == 0) {
            iv_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_b));
        } else {
            iv_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_a));
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the share panel open only closes the panel and consumes the key; otherwise the
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果分享Rl布局显示，则先隐藏，再返回
            if (shareRl.getVisibility() == View.VISIBLE) {
                shareRl.setVisibility(View.GONE);
                // As iv_cancel does: paging and photo taps work again.
                viewPager.setScanScroll(true);
                isclicked = true;
                return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
