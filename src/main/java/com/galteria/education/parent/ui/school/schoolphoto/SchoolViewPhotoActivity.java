/*
 * Full-screen pager over an album's photos, starting at the tapped one, with a like toggle and
 * optional sharing of the shown photo to Sina Weibo and WeChat Moments. onCreate reads the URL
 * list, photo list and start position from the launching Intent. It then builds one ImageView per
 * URL for Glide to fill and hands them to the pager adapter, which reuses those fixed views by
 * index. Each page change updates position and the like icon and asks the presenter about that
 * photo. urlList and photoList are read side by side by index, so they must match in length and
 * order.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.bean.PhotoLike;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.school.schoolphoto.presenter.SchoolViewPhotoPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SchoolViewPhotoActivity extends JcBaseActivity<SchoolViewPhotoPresenter> implements ViewPager.OnPageChangeListener {

    /**
     * Image URLs, one per page; their count sets how many pages and indicator views exist.
     */
    ArrayList<String> urlList = new ArrayList<>();
    /**
     * Photo records indexed like urlList; the like state, like count, photoId and share URL for
     * the current page come from here.
     */
    public ArrayList<PhotoDetail> photoList = new ArrayList<>();
    private SchoolPhoto photo;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.viewGroup)
    LinearLayout group;

    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_num_like)
    TextView tv_num_like;
    @Bind(R.id.Linear_like1)
    public LinearLayout Linear_like1;

    @Bind(R.id.shareRl)
    RelativeLayout shareRl;
    @Bind(R.id.sina_share)
    ImageView sina_share;
    @Bind(R.id.weixin_share)
    ImageView weixin_share;
    @Bind(R.id.shareLl)
    LinearLayout shareLl;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;


    /**
     * One view per page, created once in onCreate and added to or removed from the pager by the
     * adapter.
     */
    private ImageView[] mImageViews;
    /**
     * Indicator views, one per URL, added to group in page order.
     */
    private ImageView[] tips;
    /**
     * Index of the page on screen; it starts from the Intent extra and onPageSelected keeps it
     * current, so likes and shares act on the visible photo.
     */
    public int position;
    /**
     * Like flag of the starting photo, read in getData.
     */
    private int isLike;
    /**
     * Like count of the starting photo, read in getData and shown at once.
     */
    private int zanCount;
    /**
     * Read from the Intent; it only decides whether the share bar is made visible.
     */
    public boolean isCanShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_view_photo);
        ButterKnife.bind(this);

        // Must run after binding, since it writes to the like views, and before the loops below,
        // which size their arrays from urlList.
        getData();
        tips = new ImageView[urlList.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            // The size is 10 by 10 raw pixels, not density-independent units.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            group.addView(imageView);
        }

        //将图片装载到数组中
        mImageViews = new ImageView[urlList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            mImageViews[i] = imageView;

            // Loads start for every photo at once, not as pages come into view; a failed load
            // shows R.mipmap.testphoto.
            Glide.with(this).load(urlList.get(i)).error(R.mipmap.testphoto).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isclicked is false while the share panel is open, so a tap on the image then
                    // does nothing instead of leaving the screen.
                    if (isclicked)
                        onBackPressed();
                }
            });
        }
        //设置Adapter
        viewPager.setAdapter(new MyAdapter());
        // The listener is set before setCurrentItem, so a start page other than 0 fires
        // onPageSelected and its like request; a start at 0 does not.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(position);

    }


    /**
     * Both lists are cleared first so a repeat call does not double them. Both list extras are
     * required, because addAll on a missing one throws NullPointerException.
     */
    public void getData() {
        urlList.clear();
        photoList.clear();
        urlList.addAll((ArrayList<String>) getIntent().getSerializableExtra("photoUrl"));
        photoList.addAll((Collection<PhotoDetail>) getIntent().getSerializableExtra("photoData"));
        photo = (SchoolPhoto) getIntent().getSerializableExtra("photo");
        position = getIntent().getIntExtra("position",0);
        isCanShare = getIntent().getBooleanExtra("isCanShare", false);
        // position must be a valid index into photoList; the first like icon and count shown come
        // from that entry.
        isLike = photoList.get(position).isLike;
        setIv_like(isLike);
        zanCount = photoList.get(position).praisecount;
        // The count is turned into text first, since setText with a bare int would look up a
        // string resource.
        tv_num_like.setText("" + zanCount);
        Log.e("urlSize:", "" + urlList.size());
        showShare(isCanShare);

    }

    /**
     * This only ever shows the bar; when sharing is off, the bar keeps the visibility it has in
     * the layout.
     */
    private void showShare(boolean isCanShare) {
        if (isCanShare) {
            shareLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * iv_share opens the share panel and sets isclicked to false, and iv_cancel hides the panel
     * and sets it back to true, so image taps can't close the screen while the panel is open.
     */
    @OnClick({R.id.iv_share, R.id.iv_cancel, R.id.sina_share, R.id.weixin_share})
    public void action(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                shareRl.setVisibility(View.VISIBLE);
                isclicked = false;
                break;
            case R.id.iv_cancel:
                shareRl.setVisibility(View.GONE);
                isclicked = true;
                break;
            case R.id.sina_share:
                shareWeiBo();
                break;
            case R.id.weixin_share:
                shareWechatMoments();
                break;
            default:
                break;
        }
    }

    /**
     * Shares only the image URL of the photo on the current page; a successful share shows a
     * toast.
     */
    private void shareWeiBo() {
        // The SDK is set up again before every share, ahead of getPlatform.
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setImageUrl(photoList.get(position).photourl);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);

        //设置分享事件回调
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        weibo.share(sp);
    }

    /**
     * Same flow as shareWeiBo, but it targets WeChat Moments.
     */
    private void shareWechatMoments() {
        ShareSDK.initSDK(this);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setImageUrl(photoList.get(position).photourl);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);

        //设置分享事件回调
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功！");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        wechatMoments.share(sp);
    }


    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享时Notification的图标和文字
        oks.setTitle(getString(R.string.share));
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath("/sdcard/test.jpg");//确保SDcard下面存在此张图片
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The pager's index hides the field here, so it is copied into the field first, and later
     * likes and shares then use the new page.
     */
    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // The icon comes from the cached list entry straight away; the presenter is then asked
        // about that entry's photoId.
        setIv_like(photoList.get(position).isLike);
        //getPhotoLike
        mPersenter.getPhotoLike(photoList.get(position).photoId);
    }

    /**
     * Serves the prebuilt image views. While urlList keeps the size it had in onCreate, getCount
     * equals mImageViews.length, so the modulo leaves the index unchanged.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            return mImageViews[position % mImageViews.length];
        }

    }

    public void setTv_num_like(PhotoDetail data) {
        // Shows the count carried in a photo record.
        tv_num_like.setText(data.praisecount + "");
    }

    public void setTv_num_like(PhotoLike data) {
        // Shows the total carried in a like response.
        tv_num_like.setText(data.total + "");
    }


    /**
     * Sends the toggle to the presenter for the photo shown. isLike flips when the server answers
     * (SchoolViewPhotoPresenter.changeStatusOfLike), so a failed request leaves it as it was.
     */
    @OnClick(R.id.Linear_like1)
    public void isLikeClick(View v) {
        mPersenter.likeOrDislike(photoList.get(position).photoId);
    }

    /**
     * Looks up the string resource and passes it to the String form of showToast, which comes from
     * the base class.
     */
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void setIv_like(int isLike) {
        // 0 shows ic_dianzan_b; any other value shows ic_dianzan_a.
        if (isLike==0) {
            iv_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_b));
        } else {
            iv_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_a));
        }

    }

    /**
     * True while taps on an image may close the screen; action clears it when the share panel
     * opens and sets it again on cancel.
     */
    private boolean isclicked = true;

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with no data Intent, whether or not anything changed.
        setResult(RESULT_OK, null);
        finish();
    }
}
