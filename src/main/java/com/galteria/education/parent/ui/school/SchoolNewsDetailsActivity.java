/*
 * Shows one school news item: its title, its text, a grid of images, a voice clip with its length,
 * and a video entry with a cover. onCreate reads the item from the intent and asks the presenter
 * for it by id. setnews then splits the attachments by type into three URL lists, and initData
 * builds each section from them. A loading dialog stays up while the audio length and the video
 * frame are fetched on background threads, and two flags checked by dissload decide when it
 * closes. One MediaPlayer is shared by the length lookup, voice playback and the lifecycle methods
 * that stop it.
 */
package com.galteria.education.parent.ui.school;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ImageAdapter2;
import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.ui.school.schoolnotice.presenter.SchoolNewsDetailsPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.widget.DialogMessage;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchoolNewsDetailsActivity extends JcBaseActivity<SchoolNewsDetailsPresenter> {

    @Bind(R.id.tv_school_news_details_title)
    TextView tv_school_news_details_title;
    @Bind(R.id.tv_school_news_details_content)
    TextView tv_school_news_details_content;
    @Bind(R.id.tv_school_news_details_voice)
    TextView tv_school_news_details_voice;
    @Bind(R.id.voice)
    LinearLayout voiceLinear;
    @Bind(R.id.Video)
    RelativeLayout videoLinear;
    @Bind(R.id.Video1)
    RelativeLayout video;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.iv_fengmian)
    ImageView iv_fengmian;
    TextView mTitle;
    @Bind(R.id.gridView)
    RecyclerView imageRv;
    private Dialog dialog;
    private AnimationDrawable animationDrawable1;

    private ImageAdapter2 imageAdapter;

    /**
     * Item passed in the intent; only its noticeId is used, to request the full item.
     */
    public SchoolNews news1 = new SchoolNews();
    /**
     * Full item handed to setnews; its attachList feeds the three lists below.
     */
    public SchoolNews news = new SchoolNews();
    /**
     * imagedatas holds image URLs and audatas holds audio URLs. mpdatas stores video entries as
     * pairs: the video URL, then its cover picture URL.
     */
    ArrayList<String> imagedatas = new ArrayList<>();
    List<String> mpdatas = new ArrayList<>();
    List<String> audatas = new ArrayList<>();

    /**
     * Shared by getLongtime, initVoice, onStop and onDestroy; once onDestroy releases it, it can
     * no longer be used.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Both flags start true. initData sets one to false when it starts background work for that
     * medium, and the loading dialog closes only when both are true again.
     */
    private boolean videofinished = true;
    private boolean audiofinished = true;

    private String noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_news_details);
        ButterKnife.bind(this);

        // The extra must be a SchoolNews stored under "newsDetail"; without it news1 is null and
        // reading noticeId throws.
        news1 = (SchoolNews) getIntent().getSerializableExtra("newsDetail");
        noticeId = news1.noticeId;
        mPersenter.getNewsID(noticeId);
    }

    /**
     * getdatas must run before initData, because initData decides every section from the lists
     * that getdatas fills. The lists are appended to and never cleared, so each call adds its
     * attachments to those from earlier calls.
     */
    public void setnews(SchoolNews params) {
        news = params;
        getdatas();
        initData();
        tv_school_news_details_title.setText(news.newsTitle);
        tv_school_news_details_content.setText(news.content);
    }

    public void initData() {
        if (imagedatas != null && imagedatas.size() > 0) {
            imageRv.setVisibility(View.VISIBLE);
            bindAdapter(imagedatas);
        } else {
            imageRv.setVisibility(View.GONE);
        }

        //显示对话框
        if (audatas != null && audatas.size() > 0 || mpdatas != null && mpdatas.size() > 0) {
            showLoading();
        }

        if (audatas != null && audatas.size() > 0) {
            voiceLinear.setVisibility(View.VISIBLE);
            audiofinished = false;
            // getLongtime reads the clip's length in the background and sets audiofinished back to
            // true when it finishes.
            getLongtime();
            voiceLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation is the image's background drawable, so that background must be
                    // an AnimationDrawable or the cast throws. Only the first audio URL is ever
                    // played.
                    animationDrawable1 = (AnimationDrawable) iv_image.getBackground();
                    initVoice(audatas.get(0), animationDrawable1);

                }
            });

        } else {
            voiceLinear.setVisibility(View.GONE);
        }

        if (mpdatas != null && mpdatas.size() > 0) {
            videoLinear.setVisibility(View.VISIBLE);
            try {
                // When there is a cover picture and no audio, nothing else is pending, so the
                // dialog closes at once and Glide loads the cover. Otherwise (no cover, or audio
                // also pending) a frame is grabbed from the video itself. Each VIDEO attachment
                // adds two entries, so get(1) exists once mpdatas is non-empty; the catch covers a
                // list that ends up shorter.
                if (!TextUtils.isEmpty(mpdatas.get(1)) && audatas.size() == 0) {
                    dismissLoadingDialog();
                    Glide.with(this).load(mpdatas.get(1)).into(iv_fengmian);
                } else {
                    videofinished = false;
                    createVideoThumbnailView(mpdatas.get(0), mpdatas.get(1));
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            video.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // mPlayer is assigned when the activity is constructed and never set to null,
                    // so onStop runs on every tap and pauses any voice clip before the video
                    // screen opens.
                    if (mPlayer != null) {
                        onStop();
                    }
                    toVideo(mpdatas.get(0));
                }
            });
        } else {
            videoLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the loading dialog only when neither the audio length nor the video frame is still
     * pending. Each background task sets its own flag and then calls this, so whichever finishes
     * last closes the dialog.
     */
    public void dissload() {
        if (videofinished && audiofinished) {
            dismissLoadingDialog();
        }
    }

    private void createVideoThumbnailView(final String path, String imgurl) {

        // The frame grab can read the video over the network, so it runs on a new thread. The view
        // and the flags are touched only in the runnable posted back to the UI thread.
        new Thread() {
            public void run() {
                super.run();
                // A null result from an unreadable video leaves the cover empty.
                final Bitmap videoThumbnail = createVideoThumbnail(mpdatas.get(0), 480, 200);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The grab is over whether or not a frame was obtained, so the dialog
                        // does not wait on it any longer.
                        videofinished = true;
                        dissload();
                        iv_fengmian.setImageBitmap(videoThumbnail);
                    }
                });
            }
        }.start();
    }

    public void getLongtime() {
        // prepare() blocks until the source has been read, so it runs off the UI thread.
        new Thread() {
            public void run() {
                super.run();
                boolean prepared = false;
                try {
                    mPlayer.setDataSource(audatas.get(0));
                    mPlayer.prepare();
                    prepared = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!prepared) {
                    // No onPrepared will come for audio that cannot be read: stop waiting on it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            audiofinished = true;
                            dissload();
                        }
                    });
                }
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // getDuration is in milliseconds and integer division drops the remainder:
                        // 12500 becomes "12s", and any clip shorter than a second shows "0s".
                        final int size = mPlayer.getDuration();
                        final String timelong = (size / 1000) + "s";
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tv_school_news_details_voice.setText(" 播放录音(" + timelong + ")");
                                audiofinished = true;
                                dissload();
                            }
                        });

                    }

                });

            }
        }.start();
    }

    /**
     * Opens the player screen for one video URL, passing the "play" extra as 1 and the URL under
     * "playPath".
     */
    private void toVideo(String params) {
        Intent intent = new Intent(this, PlayVideoActivity.class);
        intent.putExtra("play", 1);
        intent.putExtra("playPath", params);
        startActivity(intent);
    }


    /**
     * Sorts each attachment by its type string. "IMAGE" and "AUDIO" add the URL to their own list,
     * "VIDEO" adds the URL and then shortpic to mpdatas, and any other type is dropped. For [IMAGE
     * a, VIDEO v with cover p], imagedatas becomes [a] and mpdatas becomes [v, p]. attachmentType
     * must not be null, because equals is called on it.
     */
    public void getdatas() {

        if (news.attachList != null && news.attachList.size() > 0) {
            for (int i = 0; i < news.attachList.size(); i++) {
                if (news.attachList.get(i).attachmentType.equals("IMAGE")) {
                    imagedatas.add(news.attachList.get(i).attachmentUrl);
                } else if (news.attachList.get(i).attachmentType.equals("AUDIO")) {
                    audatas.add(news.attachList.get(i).attachmentUrl);
                } else if (news.attachList.get(i).attachmentType.equals("VIDEO")) {
                    mpdatas.add(news.attachList.get(i).attachmentUrl);
                    mpdatas.add(news.attachList.get(i).shortpic);
                }
            }
        }
    }

    /**
     * Lays out the images three per row with 3dp of spacing on each side. Each call adds one more
     * item decoration to the same RecyclerView.
     */
    public void bindAdapter(final ArrayList<String> data) {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        imageRv.setLayoutManager(manager);

        int padding = (int) AppUtil.dip2px(this, 3);
        int paddingbottom =(int) AppUtil.dip2px(this, 3);
        imageRv.addItemDecoration(new RecyclerViewItemSpaces(padding, paddingbottom, padding, paddingbottom));
        imageAdapter = new ImageAdapter2(data, this);
        imageRv.setAdapter(imageAdapter);
        imageAdapter.setOnImageClickListener(new ImageAdapter2.OnImageClickListener() {
            @Override
            public void OnImageClick(String url, int position) {
                // As with the video, any voice clip is paused before this screen is left.
                if (mPlayer != null) {
                    onStop();
                }
                String imgurl = data.get(position);
                Intent intent = new Intent(SchoolNewsDetailsActivity.this, SchoolNoticePhotoActivity.class);
                // The whole URL list and the tapped index are passed, so the photo screen opens on
                // the tapped image.
                intent.putExtra("url", data);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    protected DialogMessage dialogMessage;

    @Override
    protected void showLoadingDialog() {
        dialogMessage = new DialogMessage(this);
        dialogMessage.showDialog();
    }

    @Override
    protected void onDestroy() {
        // stop and release are wrapped because calling stop on a player that never reached a
        // playable state throws IllegalStateException, which is caught and logged here.
        super.onDestroy();
        try {
            mPlayer.stop();
            mPlayer.release();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // Runs on lifecycle stops and also from the manual calls above. The player is paused
        // before it is stopped, and the voice animation is stopped as well. Exceptions from a
        // player in the wrong state are logged.
        try {
            super.onStop();
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            if (animationDrawable1 != null) {
                animationDrawable1.stop();
            }
            mPlayer.stop();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void dissmissDialog() {
        // Clearing the field after dismissing makes a second call do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    protected void dismissLoadingDialog() {
        if (dialogMessage != null) {
            dialogMessage.dissmissDialog();
        }
    }

    /**
     * Toggles voice playback. A tap while playing stops the clip and its animation; otherwise the
     * player is reset, given the url and prepared synchronously, and the prepared listener starts
     * it. The listeners are set again on each tap and replace earlier ones, including the prepared
     * listener set in getLongtime.
     */
    private void initVoice(final String url, final AnimationDrawable animationDrawable) {
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissLoadingDialog();
                mPlayer.start();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mPlayer) {
                Log.e("播放完成", "");
                // When playback ends, the animation stops and onStop stops the player, so the next
                // tap resets it and plays from the beginning.
                animationDrawable.stop();
                onStop();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mPlayer, int what, int extra) {
                try {
                    animationDrawable.stop();
                    // Only reset, not released: the shared player serves every later tap.
                    mPlayer.reset();
                    // After an error the player is reset, and initVoice is then retried with the
                    // same url and animation.
                    initVoice(url, animationDrawable);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // Returning false makes the player also call its completion listener after the
                // error.
                return false;
            }
        });
        try {
            if (mPlayer.isPlaying()) {
                animationDrawable.stop();
                dismissLoadingDialog();
                mPlayer.stop();
            } else {
                animationDrawable.start();
                // reset returns the player to the idle state that setDataSource requires, whatever
                // state the previous tap left it in.
                mPlayer.reset();
                mPlayer.setDataSource(url);
                mPlayer.prepare();
            }
        } catch (IOException e) {
            Log.e("ramon", "播放失败");
            animationDrawable.stop();
            // The player was never prepared: it is reset and stays in use for the next tap.
            mPlayer.reset();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The form with a header map is used on ICE_CREAM_SANDWICH and later; older
                // versions use the path-only form.
                retriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }

            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ex) {
                // Ignore failures while cleaning up.
            }
        }

        // kind is set to MINI_KIND above, so this test is false and the frame is returned at its
        // own size. width and height take effect only when kind is MICRO_KIND.
        if (kind == MediaStore.Video.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width,
                    height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }


}
