/*
 * Shows one student's life sketch posts as a paged list with pull to refresh and load more, and
 * plays their attachments. The activity reads the sketch from its launching intent and requests
 * pages through the presenter; bindAdapter, noMoreData, stopload and the other public methods set
 * the list's adapter and load state. The inner ListAdapter lays out each row by attachment type:
 * images open a photo viewer, videos open a player, and audio plays on worker threads through one
 * MediaPlayer shared by all rows. Add, edit and delete controls appear only when the sketch's
 * student is among the user's students, and returning from an add or edit reloads the list.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.DetailsketchAdapter;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.LifesketchAttach;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.classes.space.PushNewsActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.presenter.DetailsketchPresenter;
import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.ImageGridView;
import com.galteria.education.parent.widget.view.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing IXListViewListener routes the list's pull gestures to onRefresh and onLoadMore.
 */
public class DetailsketchActivity extends JcBaseActivity<DetailsketchPresenter> implements XListView.IXListViewListener {


    @Bind(R.id.student_name)
    HeaderView studentName;
    @Bind(R.id.tv_add)
    TextView tv_add;
    /**
     * Filled once in getdata from the stored user information; after that, only the ids copied
     * into studentIdList are read.
     */
    private List<StudentJc> mStudentList = new ArrayList<>();

    @Bind(R.id.list)
    XListView listView;

    private DetailsketchAdapter mAdapter;
    /**
     * Replaced on each bindAdapter call; onDestroy stops audio through the latest one.
     */
    private ListAdapter adapter;

    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore raises it before each request.
     */
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;
    /**
     * The sketch from the launching intent; its studentId chooses whose posts load and whether the
     * edit controls show.
     */
    private Lifesketch lifesketch;

    /**
     * Ids of the user's students; a contains test on lifesketch.studentId decides whether tv_add
     * and each row's delete and edit icons are visible.
     */
    private ArrayList<Integer> studentIdList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsketch);

        // Load more starts on; noMoreData turns it off when no further page exists, and onRefresh
        // turns it back on.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // getdata must run before setListener, since setListener reads lifesketch and studentIdList,
        // which getdata fills.
        getdata();
        setListener();
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");
    }

    /**
     * Shows the add button only for one of the user's own students. A tap opens PushNewsActivity
     * with the student's name, id and class and life mode 2, under request code 3, so
     * onActivityResult reloads when it returns.
     */
    private void setListener() {
        if(!studentIdList.contains(lifesketch.studentId)){
            tv_add.setVisibility(View.GONE);
        }else{
            tv_add.setVisibility(View.VISIBLE);
        }
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsketchActivity.this, PushNewsActivity.class);
                intent.putExtra("name", lifesketch.studentName);
                intent.putExtra("id", lifesketch.studentId);
                intent.putExtra("classid", lifesketch.classesId);
                intent.putExtra("life", 2);
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * Copies the user's students, records their ids, reads the sketch, puts the student's name in
     * the header, then requests page 1. The last argument is true here and in onRefresh and false
     * in onLoadMore.
     */
    public void getdata() {
        mStudentList.addAll(ShareData.getUserInformation().user.studentList);

        for(int i=0;i<mStudentList.size();i++){
            studentIdList.add(mStudentList.get(i).studentId);
        }
        // The launching intent must carry a Lifesketch under "lifesketch", because every later
        // step dereferences it.
        lifesketch = (Lifesketch) getIntent().getSerializableExtra("lifesketch");
        studentName.setTitle(lifesketch.studentName);
        mPersenter.getLifesketch(lifesketch.studentId, page, pageSize, true);
    }

    /**
     * Each call builds a new ListAdapter over the given list, with its own player state, instead
     * of updating the current adapter.
     */
    public void bindAdapter(List<Lifesketch> data) {
        adapter = new ListAdapter(data);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and enables load more again, because an earlier noMoreData may have
        // disabled it.
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getLifesketch(lifesketch.studentId, page, pageSize, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // no adapter yet when the first load failed
        if (adapter != null) {
            adapter.onStop1();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so when page 1 is shown this call asks for page
        // 2.
        page++;
        mPersenter.getLifesketch(lifesketch.studentId, page, pageSize, false);
    }

    /**
     * These wrappers let load results drive the list: noMoreData and hasdata turn load more off
     * and on, noMoreData1 clears XListView's second load switch, and stopload and stopRefresh end
     * the list's loading indicators.
     */
    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }

    public void hasdata() {
        listView.setPullLoadEnable(true);
    }

    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }

    public void stopload() {
        listView.stopLoadMore();
    }

    public void stopRefresh(boolean success) {
        listView.stopRefresh(success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add button and each row's edit icon both use request code 3, so returning from
        // either reloads from page 1; the result code is not checked.
        if (requestCode == 3) {
            onRefresh();
        }

    }


    /**
     * Row adapter over the sketches. Besides layout, it owns the audio player and fields for the
     * prepared row (prePos), the last tapped row (clickPos) and the animation now playing
     * (playingAd).
     */
    protected class ListAdapter extends BaseAdapter {


        private List<Lifesketch> newsList;
        /**
         * Position whose clip the player holds prepared; -1 means none, and the error listener
         * sets it back to -1 so that row reloads on its next tap.
         */
        private int prePos = -1;
        /**
         * One player serves every row; it is reset for each new clip and released in onStop1,
         * after which this adapter cannot play audio.
         */
        MediaPlayer mediaPlayer = new MediaPlayer();
        private boolean isPrepared;
        /**
         * The voice animation of the row most recently bound or loaded; onStop1 stops it.
         */
        private AnimationDrawable ad;
        private AnimationDrawable playingAd;
        /**
         * The most recent loader; a tap on another row cancels it before a new one starts.
         */
        private MediaplayerRunnable runnable;

        /**
         * An int field, so it starts at 0; it holds the last audio row whose tap was accepted.
         */
        private int clickPos;
        /**
         * Time of the last accepted audio tap, compared against the 500 ms debounce.
         */
        private long lastClick;

        private String palyUrl;
        /**
         * Attachment type of the item setAttach's loop is examining.
         */
        private String type;

        public ListAdapter(List<Lifesketch> newsList) {
            this.newsList = newsList;

        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        /**
         * Swaps in a new list and redraws while keeping the player and its state, unlike
         * bindAdapter.
         */
        public void setData(List<Lifesketch> newsList) {
            this.newsList = newsList;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(DetailsketchActivity.this).inflate(R.layout.life_sketch_act, null);
                holder = new ViewHolder();

                holder.time = (TextView) convertView.findViewById(R.id.tv_school_news_time);
                holder.title = (TextView) convertView.findViewById(R.id.tv_school_news_title);
                holder.author = (TextView) convertView.findViewById(R.id.tv_school_news_user);
                holder.userPhoto = (ImageView) convertView.findViewById(R.id.iv_contact_photo);
                holder.voiceLl = (LinearLayout) convertView.findViewById(R.id.voiceLl);
                holder.iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.imageRv = (ImageGridView) convertView.findViewById(R.id.imageRv);
                holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
                holder.btn_paly = (ImageView) convertView.findViewById(R.id.btn_paly);
                holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.iv_change = (ImageView) convertView.findViewById(R.id.iv_change);

                holder.progress = convertView.findViewById(R.id.progressBar);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final, so the click listeners below capture this call's item rather than whatever
            // the recycled row shows later.
            final Lifesketch result = newsList.get(position);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a confirmation dialog with the post's newId; the delete runs only if
                    // the user confirms.
                    showPop(result.newId);

                }
            });
            holder.iv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DetailsketchActivity.this, PushNewsActivity.class);
                    // Edit passes the whole sketch with life mode 3, where tv_add sends mode 2
                    // with the student's details.
                    intent.putExtra("lifesketch", result);
                    intent.putExtra("life", 3);
                    startActivityForResult(intent, 3);
                }
            });
            // The voice icon's background must be an AnimationDrawable for this cast to succeed.
            ad = (AnimationDrawable) holder.iv_voice.getBackground();
            setAttach(result.attachList, holder, position, ad);

            Glide.with(DetailsketchActivity.this).load(result.photo)
                    .error(getResources().getDrawable(R.mipmap.testphoto)).into(holder.userPhoto);
            holder.author.setText(result.studentName);
            holder.title.setText(result.content);
            holder.time.setText(result.createTime);

            // Uses the same ownership test as tv_add, based on the activity's sketch, so the
            // delete and edit icons show or hide on every row together.
            if (!studentIdList.contains(lifesketch.studentId)) {
                holder.iv_del.setVisibility(View.GONE);
                holder.iv_change.setVisibility(View.GONE);
            } else {
                holder.iv_del.setVisibility(View.VISIBLE);
                holder.iv_change.setVisibility(View.VISIBLE);
            }
            if (result.attachList != null && result.attachList.size() > 0) {
                // Shows the first attachment's timeLength with an "s" added; a length of 12 shows
                // "12s".
                holder.tv_time.setText(result.attachList.get(0).timeLength + "s");
            }


            return convertView;
        }

        /**
         * Walks the attachments in order and switches the row's panels by type, so with mixed
         * types the last IMAGE, AUDIO or VIDEO item decides which panel stays visible. Image urls
         * are collected and given to the grid after the loop, and a null or empty list hides all
         * four attachment views.
         */
        private void setAttach(List<LifesketchAttach> data, final ViewHolder holder, final int position, AnimationDrawable ad) {
            if (data != null && data.size() > 0) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.clear();
                for (int j = 0; j < data.size(); j++) {
                    String url = data.get(j).attachmentUrl;
                    type = data.get(j).attachmentType;
                    if (type.equals("IMAGE")) {
                        urlList.add(url);
                        holder.imageRv.setVisibility(View.VISIBLE);
                        holder.voiceLl.setVisibility(View.GONE);
                        holder.iv_video.setVisibility(View.GONE);
                        holder.btn_paly.setVisibility(View.GONE);
                    } else if (type.equals("AUDIO")) {
                        holder.voiceLl.setVisibility(View.VISIBLE);
                        holder.imageRv.setVisibility(View.GONE);
                        holder.iv_video.setVisibility(View.GONE);
                        holder.btn_paly.setVisibility(View.GONE);

                        final String finalUrl = url;
                        // Each accepted tap loads on a new thread through MediaplayerRunnable,
                        // because initVoice blocks while preparing.
                        holder.iv_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ignore taps within 500 ms of the previous one
                                if (System.currentTimeMillis() - lastClick >= 500) {
                                    // For a row other than the prepared one, a repeat tap is
                                    // dropped while that row was the last tapped and its spinner
                                    // still shows. Otherwise the previous loader is cancelled and
                                    // its spinner hidden: tapping row 2 and then row 5 cancels row
                                    // 2's loader, which skips initVoice only if it has not reached
                                    // it yet. A tap on the prepared row goes straight to initVoice
                                    // to toggle playback.
                                    if (prePos != position) {
                                        if ((clickPos == -1 || clickPos == position)
                                                && runnable != null
                                                && holder.progress.getVisibility() == View.VISIBLE) {
                                            return;
                                        }
                                        if (runnable != null) {
                                            runnable.setCancle(true);
                                        }
                                    }
                                    runnable = new MediaplayerRunnable(finalUrl, holder.iv_voice, position, holder.progress);
                                    new Thread(runnable).start();
                                    clickPos = position;
                                    lastClick = System.currentTimeMillis();
                                }

                            }
                        });
                    } else if (type.equals("VIDEO")) {
                        holder.iv_video.setVisibility(View.VISIBLE);
                        holder.btn_paly.setVisibility(View.VISIBLE);
                        holder.voiceLl.setVisibility(View.GONE);
                        holder.imageRv.setVisibility(View.GONE);
                        // With more than one attachment, a jpg or png url becomes the cover loaded
                        // into iv_video; a single attachment gets a black cover instead.
                        if (data.size() > 1) {

                            if (url.endsWith("jpg") || url.endsWith("png")) {
                                Glide.with(DetailsketchActivity.this).load(url).thumbnail(0.1f).error(R.mipmap.testphoto).into(holder.iv_video);
                            } else {
                                palyUrl = url;
                            }
                        } else {
                            holder.iv_video.setImageResource(R.color.black);
                            palyUrl = url;
                        }

                        holder.iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String videoUrl;
                                // Reads the item when the tap happens: if the first attachment
                                // ends in jpg or png, it is the cover and the video is the second
                                // attachment, otherwise the first is the video. For [cover.jpg,
                                // clip.mp4], clip.mp4 plays.
                                if (newsList.get(position).attachList.get(0).attachmentUrl.endsWith("jpg") || newsList.get(position).attachList.get(0).attachmentUrl.endsWith("png")) {
                                    videoUrl = newsList.get(position).attachList.get(1).attachmentUrl;
                                } else {
                                    videoUrl = newsList.get(position).attachList.get(0).attachmentUrl;
                                }
                                initVideo(videoUrl);

                            }
                        });
                    }
                }
                // The grid is refreshed only when at least one image was found.
                if (urlList.size() > 0) {
                    setPicRecyclerView(holder, urlList);
                }
            } else {
                holder.imageRv.setVisibility(View.GONE);
                holder.voiceLl.setVisibility(View.GONE);
                holder.iv_video.setVisibility(View.GONE);
                holder.btn_paly.setVisibility(View.GONE);
            }

        }

        /**
         * Runs on a worker thread, so every view change goes through runOnUiThread or post.
         * Tapping the row whose clip is already prepared toggles pause and resume. Any other row
         * resets the shared player to the new url and prepares it synchronously, which blocks
         * until the source loads. Workers run it one at a time, as they share the player and the
         * fields it sets.
         */
        private synchronized void initVoice(final String url, final ImageView image, final int curPos, final View progress) {
            // prePos is assigned only in onPrepared, so this toggle path is reached only after
            // this row's clip was prepared.
            if (curPos == prePos) {
                if (isPrepared) {
                    // Picks up this row's animation when none is being tracked.
                    if (playingAd == null) playingAd = (AnimationDrawable) image.getBackground();
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playingAd.stop();
                    } else {
                        mediaPlayer.start();

                        // The animation start is posted to the UI thread because this method runs
                        // on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playingAd != null) {
                                    playingAd.start();
                                }
                            }
                        });
                    }
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.VISIBLE);
                        ad = (AnimationDrawable) image.getBackground();
                        if (playingAd != null) {
                            playingAd.stop();
                            playingAd.selectDrawable(0);
                            playingAd = null;
                        }
                        // playingAd tracks the animation of the row now playing. The previous row's
                        // animation is stopped and rewound to frame 0 before the switch.
                        playingAd = ad;
                    }
                });

                // The listeners are set again on each new load and capture this call's image,
                // progress and curPos, so they act on the row just requested.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        showToast("开始播放");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.setVisibility(View.GONE);
                                playingAd.start();
                            }
                        });

                        // prePos and isPrepared change only once preparation has finished; until
                        // then, a tap on this row does not take the toggle path.
                        isPrepared = true;
                        mediaPlayer.start(); // 音频准备完毕，直接开始播放即可
                        prePos = curPos;
                    }
                });
                // At the end the clip is paused and rewound rather than stopped, so the player
                // stays prepared and the next tap on this row replays it from the start through
                // the toggle path.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        isPrepared = true;

                        image.post(new Runnable() {
                            public void run() {
                                // Stops the icon animation and returns it to its first frame.
                                playingAd.stop();
                                playingAd.selectDrawable(0);
                            }
                        });

                        mediaPlayer.pause();
                        mediaPlayer.seekTo(0);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                        // The MediaPlayer has moved to the Error state, must be reset!
                        isPrepared = false;
                        // The next tap on this row loads the clip again.
                        prePos = -1;
                        if (playingAd != null) {
                            playingAd.stop();
                            playingAd = null;
                        }
                        try {
                            // Only reset, not released: the shared player serves every later tap.
                            mediaPlayer.reset();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // Returning true (handled) keeps the completion listener, which reads
                        // playingAd, from running.
                        return true;
                    }
                });

                try {
                    // Stopping and then resetting returns the shared player to the Idle state, the
                    // only state in which setDataSource is accepted.
                    if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);

                    mediaPlayer.prepare();
                } catch (IOException e) {
                    // The url could not be loaded: the spinner goes and the player is reset, as it
                    // stays in use for the next tap.
                    if (playingAd != null) {
                        playingAd.stop();
                        playingAd = null;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    });
                    mediaPlayer.reset();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Called from the activity's onDestroy. It pauses any playback, stops the last animation
         * seen, then stops and releases the player.
         */
        public void onStop1() {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                if (ad != null) {
                    ad.stop();
                }


                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }

        /**
         * Opens PlayVideoActivity with the url under "playPath".
         */
        private void initVideo(String url) {
            Intent intent = new Intent(DetailsketchActivity.this, PlayVideoActivity.class);
            intent.putExtra("playPath", url);
            startActivity(intent);
        }

        /**
         * The grid shows at most the first nine urls, so 12 images show indexes 0 to 8. A tap
         * opens the photo viewer with the full list and the tapped position, which is the same
         * index in both lists.
         */
        private void setPicRecyclerView(ViewHolder holder, final ArrayList<String> data) {
            ArrayList<String> imageList = new ArrayList<>();
            if (data.size() > 9) {
                for (int i = 0; i <= 8; i++) {
                    imageList.add(data.get(i));
                }
            } else {
                imageList.addAll(data);

            }
            holder.imageRv.setImagesData(imageList);
            holder.imageRv.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                    Intent intent = new Intent(DetailsketchActivity.this, SchoolNoticePhotoActivity.class);
                    intent.putExtra("url", data);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

            });

        }

        class ViewHolder {
            TextView time;
            TextView title;
            TextView author;
            ImageView userPhoto;
            LinearLayout voiceLl;
            ImageGridView imageRv;
            ImageView iv_video;
            ImageView btn_paly;
            ImageView iv_voice;
            TextView tv_time;
            View progress;
            ImageView iv_del;
            ImageView iv_change;
        }

        /**
         * Carries one tap's url and row views to a worker thread. setCancle(true) hides that row's
         * spinner on the UI thread and makes run skip initVoice if it has not begun.
         */
        public class MediaplayerRunnable implements Runnable {

            String url;
            ImageView image;
            int curpos;
            View progress;
            boolean isCancle;

            public MediaplayerRunnable(String url, ImageView image, int curpos, View progress) {
                this.url = url;
                this.image = image;
                this.curpos = curpos;
                this.progress = progress;
            }

            public void setCancle(boolean cancle) {
                isCancle = cancle;
                if (isCancle == true) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void run() {

                // The flag is checked only once, so a cancel after this point does not stop the
                // load; initVoice's lock still makes it wait for any earlier load.
                if (!isCancle) {
                    initVoice(url, image, curpos, progress);
                }

            }
        }


    }

    /**
     * Delete confirmation for one post: the negative button (setButton2) only dismisses, and the
     * positive button (setButton) passes newid to the presenter's deleteNews.
     */
    public void showPop(final int newid) {


        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("温馨提示");
        ad.setMessage("你将删除该条生活剪影！");
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mPersenter.deleteNews(newid);
            }

        });
        ad.show();


    }

}
