/*
 * Plays the video given by the "playPath" intent extra in a VideoView sized to fit the screen
 * width and the height of the toprl view, and offers to share it to Sina Weibo or WeChat Moments
 * through a popup. onCreate runs init, which reads the URL and wires the buttons, then initVideo,
 * which registers this activity as the prepared, info and completion listener; the share media
 * object is built last from the same URL. onPrepared sizes and starts the video once, onInfo
 * pauses and resumes around buffering, and onCompletion rewinds and shows the replay button. These
 * callbacks share playback state through the isPrepare, isCompletion, needResume and lasTime
 * fields.
 */
package com.galteria.education.parent.utils.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.galteria.education.parent.R;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.DPUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMVideo;

public class PlayVideoActivity extends Activity implements MediaPlayer.OnPreparedListener,MediaPlayer.OnInfoListener,MediaPlayer.OnCompletionListener{
    private VideoView mVideoView;
    private View parent;
    private ImageView iv_share;
    private View btn_paly;
    private String videoUrl;
    private MediaController mMediaController;
    /**
     * Time in milliseconds of the last buffering end; onInfo drops events that arrive within 800
     * ms of it. It starts at 0, so the first event always passes this check.
     */
    private long lasTime;
    private boolean stretch_flag = true;
    /**
     * Set when buffering starts, so that the matching buffering end restarts playback.
     */
    private boolean needResume;
    private TextView tipTv;
    private View tipLayout;
    private View toprl;
    /**
     * Height in pixels of toprl, captured on the first layout pass and used by onPrepared as the
     * height available for the video.
     */
    private int height;
    private boolean isFirst = true;
    /**
     * Set once onPrepared has sized and started the video; onInfo ignores events before that.
     */
    private boolean isPrepare = false;
    private boolean isOk = true;// 防止onPrepared方法调用两次
    /**
     * True from the end of playback until the play button is pressed; onInfo ignores events during
     * that time.
     */
    private boolean isCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_video);
        init();
        // init must run first because it reads videoUrl, which initVideo and the UMVideo below
        // both use.
        initVideo();
        video = new UMVideo(videoUrl);
        video.setTitle("视频分享");
    }

    private void init() {
        tipTv = (TextView) findViewById(R.id.tipTv);
        tipLayout = findViewById(R.id.tipLayout);
        toprl = findViewById(R.id.toprl);
        btn_paly = findViewById(R.id.btn_paly);
        // The replay button stays inert until onCompletion enables it.
        btn_paly.setClickable(false);
        toprl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass; isFirst keeps only the first measured
                // height.
                if (isFirst) {
                    height = toprl.getHeight();
                    isFirst = false;
                }
            }

        });

        parent = findViewById(R.id.or_mp4_share);
        videoUrl=getIntent().getStringExtra("playPath");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });

        btn_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides and disables the button again and clears isCompletion, so onInfo handles
                // events for the new run.
                btn_paly.setVisibility(View.GONE);
                btn_paly.setClickable(false);
                isCompletion=false;
                mVideoView.start();
            }
        });
    }

    private void initVideo() {
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Any playback error shows a message and closes the activity.
                Toast.makeText(PlayVideoActivity.this,"视频地址有误",Toast.LENGTH_SHORT).show();
                finish();
                return false;
            }
        });
        mVideoView.setOnInfoListener(this);
        mMediaController = new MediaController(this);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setFocusableInTouchMode(false);
        mVideoView.setFocusable(false);
        mVideoView.setEnabled(false);
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (isOk) {
            Log.e("tag","---------prepared");
            isOk = false;
            //获得视频宽度、高度
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            //获得屏幕宽度
            int windowWidth = AppUtil.getScreenWidth(this);
            //调整加载效果的大小
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();

            // The larger of the two ratios decides the scale. For example, a 1920x1080 video on a
            // 1080-wide screen with height 1600 gives 1.78 > 0.675, so p = 0.5625 and the view
            // becomes 1080x607; a 720x1280 video gives 0.667 < 0.8, so p = 1.25 and the view
            // becomes 900x1600. This relies on height having been captured by the layout listener
            // before preparation.
            if ((videoWidth * 1.0f / windowWidth) > (videoHeight * 1.0f / height)) {
                float p = windowWidth * 1.0f / videoWidth;
                lp.width = windowWidth;
                lp.height = (int) (videoHeight * p);
            } else {
                float p = height * 1.0f / videoHeight;
                lp.width = (int) (videoWidth * p);
                lp.height = height;
            }
            mVideoView.setLayoutParams(lp);
            isPrepare = true;
            // 开始播放视频
            mVideoView.start();
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback whenever the activity is destroyed, including after onError calls finish.
        mVideoView.stopPlayback();
    }

    @Override

    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        // Events within 800 ms of the last buffering end are dropped. So are events that come
        // before preparation, after completion, or while the controller's getIsClick returns
        // false.
        if (System.currentTimeMillis() - lasTime >= 800) {
            if (!isPrepare || isCompletion) {
                return false;
            }
            if (!mMediaController.getIsClick()) {
                return false;
            }
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // When rendering starts, playback is rewound to 0 and restarted one second
                    // later.
                    mVideoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.seekTo(0);
                            mVideoView.start();
                        }
                    }, 1000);

                    break;
                // Pauses and shows the tip while buffering; needResume tells BUFFERING_END to
                // restart playback.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    tipTv.setText("正在缓冲。。。");
                    tipLayout.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                    mMediaController.updatePausePlay();
                    needResume = true;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Recording the time here starts the 800 ms window checked above.
                    lasTime = System.currentTimeMillis();
                    btn_paly.setVisibility(View.GONE);
                    tipLayout.setVisibility(View.GONE);
                    if (needResume) {
                        mVideoView.start();
                        mMediaController.updatePausePlay();
                    }
                    break;
            }
        }
        // Returns false in every case, so the event is never reported as handled.
        return false;
    }

    @OnClick(R.id.iv_share)
    public void shareClick(View v) {
        showPop();
    }

    private void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        // The popup is 300 by 280 dp, converted to pixels by DPUtil.
        final PopupWindow popupWindow = new PopupWindow(contentView, DPUtil.dip2px(this,300), DPUtil.dip2px(this,280));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is focusable and outside-touchable with a background set, so a touch outside
        // it can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE); //这是将popWindow对象显示在屏幕中心
        // Half the screen width minus half the popup width; for example, a 1080 px screen and a
        // 900 px popup give 90. The offsets go to showAsDropDown, so they are measured from
        // parent.
        int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        Log.e("coder", "xPos:" + xPos);
        int yPos = wm.getDefaultDisplay().getHeight() / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(parent, xPos, yPos);

        ImageView cancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        ImageView sina = (ImageView) contentView.findViewById(R.id.sina_share);
        ImageView weixin = (ImageView) contentView.findViewById(R.id.weixin_share);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button starts its share and then closes the popup.
                shareWeiBo();
                popupWindow.dismiss();
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechatMoments();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Share payload built in onCreate from videoUrl; both share methods send it with
     * umShareListener as the callback.
     */
    UMVideo video;
    private void shareWeiBo() {
        ShareAction shareAction = new ShareAction(this);
        shareAction.withMedia(video);
        shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
    }

    private void shareWechatMoments() {
        ShareAction shareAction = new ShareAction(this);
        shareAction.withMedia(video);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);

            // The platform is matched by its enum name: only WEIXIN_FAVORITE gets the saved
            // message, and every other platform gets the shared message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(PlayVideoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PlayVideoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PlayVideoActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PlayVideoActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, so the share SDK receives the results of
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e("result", "onActivityResult");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        // Setting isCompletion first makes onInfo ignore events while playback is stopped. The
        // video is then paused at position 0, and the play button becomes visible and clickable
        // for a replay.
        isCompletion = true;
        btn_paly.setVisibility(View.VISIBLE);
        btn_paly.setClickable(true);
        mVideoView.pause();
        mVideoView.seekTo(0);
    }
}
