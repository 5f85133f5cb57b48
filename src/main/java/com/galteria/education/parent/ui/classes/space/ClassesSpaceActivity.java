/*
 * Shows a paged feed of posts for one of the user's classes, with a horizontal strip of classes
 * above it for switching between them. onCreate removes duplicate classes, asks the presenter for
 * page 1 of the first class and builds the strip. The presenter answers through bindAdapter and
 * the load-state methods such as noMoreData, stopload, stopRefresh and pageBack. position and page
 * are the shared cursor: strip taps, pull-to-refresh, load-more and a return from PushNewsActivity
 * each reset or advance them before the next request. The inner ListAdapter draws each post's
 * images, voice clip or video and plays voice clips through the one MediaPlayer of the activity,
 * which a worker thread prepares.
 */
package com.galteria.education.parent.ui.classes.space;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.ClassesSpaceAttach;
import com.galteria.education.parent.bean.ClassesSpcItem;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.ui.classes.space.presenter.ClassesSpacePresenter;
import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.ImageGridView;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClassesSpaceActivity extends JcBaseActivity<ClassesSpacePresenter> implements XListView.IXListViewListener {

    @Bind(R.id.tv_push_information)
    TextView tv_push_information;
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.itemRv)
    RecyclerView itemRv;
    /**
     * Replaced on each bindAdapter call. onStop reaches into it to clear prePos, so it stays null
     * until the first page arrives.
     */
    private ListAdapter mAdapter;
    private AnimationDrawable ad;
    /**
     * Shared with ListAdapter: initVoice sets it to the animation of the row that owns the player
     * and starts, stops or swaps it there; onStop and the error paths stop it.
     */
    private AnimationDrawable playingAd;
    /**
     * The user's classes with repeated classesId removed, in first-seen order. Indexes in it match
     * the strip's positions, and position indexes it.
     */
    private List<ClassesJc> mClassesList = new ArrayList<>();


    private ClssesListAdapter1 mClssesListAdapter;
    /**
     * Ids in the same order as mClassesList, used by onActivityResult to map a returned class id
     * to a strip index; unset when the user has no classes.
     */
    List<Integer> mClassesIdList;
    /**
     * Index into mClassesList of the class whose feed is shown; refresh and load-more use it.
     */
    private int position = 0;
    /**
     * 1-based page last requested: reset to 1 on refresh or class change, raised by onLoadMore and
     * lowered by pageBack.
     */
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;
    /**
     * Set only by onActivityResult; index keeps its last value when the returned id matches no
     * class.
     */
    private int classid;
    private int index;
    /**
     * One player for the whole screen. Every voice row reuses it, onStop pauses and stops it, and
     * onDestroy releases it, after which it must not be used again.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_space);
        // Binding must come before setListener and ensureStudent, because both touch listView or
        // itemRv.
        ButterKnife.bind(this);
        setListener();
        // Starts the first load. When the user has no classes, only a toast shows and nothing is
        // requested.
        ensureStudent(ShareData.getUserInformation().user.classesList);
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");

    }

    /**
     * Rebuilds mClassesList from classesList, keeping the first entry for each classesId, then
     * requests page 1 of the first class and builds the strip. Example: ids [7, 9, 7] give
     * mClassesList [7, 9] and a first request for class 7. A null or empty list leaves
     * mClassesList empty, so onRefresh returns early.
     */
    private void ensureStudent(List<ClassesJc> classesList) {
        mClassesList.clear();
        if (classesList == null || classesList.size() <= 0) {
            showToast("无班级信息");
            return;
        }
        mClassesIdList = new ArrayList<>();
        for (int i = 0; i < classesList.size(); i++) {
            // classesId is boxed for contains, which compares with equals, so equal ids match by
            // value.
            if (!mClassesIdList.contains(classesList.get(i).classesId)) {
                mClassesIdList.add(classesList.get(i).classesId);
                mClassesList.add(classesList.get(i));
            }
        }
        // Index 0 matches position's starting value, so refresh and load-more keep asking for this
        // class until another is chosen.
        mPersenter.getClassedSpace(mClassesList.get(0).classesId, page, pageSize, true);
        setRecyclerView(mClassesList);
    }


    /**
     * Lays the classes out as a horizontal strip, spaced with 15dp converted to pixels and no
     * vertical gap; taps come back through listenr. Each call adds another item decoration, so it
     * runs once, from ensureStudent.
     */
    private void setRecyclerView(List<ClassesJc> classesList) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(manager);

        int h = (int) AppUtil.dip2px(this, 15);
        int v = 0;
        itemRv.addItemDecoration(new RecyclerViewItemSpaces(
                h, v, h, v
        ));

        // listenr is a field initializer, so it is already set when onCreate reaches this point.
        mClssesListAdapter = new ClssesListAdapter1(this, classesList, listenr);

        itemRv.setAdapter(mClssesListAdapter);
    }

    /**
     * Handles class taps from the strip: finds the tapped class in mClassesList, makes it the
     * current position and reloads its feed from page 1.
     */
    ClssesListAdapter1.OnClassesClickListener listenr = new ClssesListAdapter1.OnClassesClickListener() {
        @Override
        public void onClick(ClassesJc classes, View v) {
            // indexOf uses ClassesJc.equals and returns the first match, which is that class's
            // index in the deduplicated list.
            position = mClassesList.indexOf(classes);
            Log.e("position:", "" + position);
            page = 1;
            mPersenter.getClassedSpace(mClassesList.get(position).classesId, page, pageSize, true);
        }
    };

    /**
     * Player calls are wrapped because onStop is also called directly, by clickPush and onDestroy.
     * The player may be idle (reset after an error, or never prepared), and then these calls are
     * not allowed.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (ad != null) {
                ad.stop();
                // Only ad is cleared. playingAd is stopped but kept, because initVoice reads it again.
                ad = null;
            }
            if (playingAd != null) {
                playingAd.stop();
            }
            // A stopped player must be prepared again, so the next tap on the row loads its clip anew.
            if (mAdapter != null) {
                mAdapter.prePos = -1;
            }
            // stop comes last, so an IllegalStateException it throws on an idle player skips none
            // of the steps above; the catch below swallows it.
            mediaPlayer.stop();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The player is stopped through onStop, which handles its own player errors, and then
            // released. Nothing may use mediaPlayer after this.
            onStop();
            mediaPlayer.release();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the load-more footer and routes pull-to-refresh and load-more to onRefresh and
     * onLoadMore.
     */
    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);


    }

    /**
     * A new ListAdapter is built on each call, so its voice state (prePos, clickPos, the pending
     * worker) starts over. The shared player and playingAd keep their state.
     */
    public void bindAdapter(ArrayList<ClassesSpcItem> data) {

        mAdapter = new ListAdapter(data);
        listView.setAdapter(mAdapter);


    }

    @Override
    public void onRefresh() {
        if (mClassesList.isEmpty()) {
            listView.stopRefresh(false);
            return;
        }
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getClassedSpace(mClassesList.get(position).classesId, page, pageSize, true);

    }

    @Override
    public void onLoadMore() {
        page++;
        mPersenter.getClassedSpace(mClassesList.get(position).classesId, page, pageSize, false);
    }

    /**
     * Hides load-more; onRefresh, hasdata and onActivityResult turn it back on.
     */
    public void noMoreData() {
        listView.setPullLoadEnable(false);

    }

    public void hasdata() {
        listView.setPullLoadEnable(true);

    }

    /**
     * setPullLoadEnable1 is a separate XListView switch; nothing in this class turns it back on.
     */
    public void noMoreData1() {
        listView.setPullLoadEnable1(false);

    }

    public void stopload() {
        listView.stopLoadMore();

    }

    /**
     * b goes straight to XListView.stopRefresh; onRefresh passes false when there are no classes.
     */
    public void stopRefresh(boolean b) {
        listView.stopRefresh(b);
    }

    /**
     * Same call as stopload.
     */
    public void stopload1() {
        listView.stopLoadMore();

    }

    /**
     * Called by the presenter when a load-more fails, so the next load-more asks for that page again.
     */
    public void pageBack() {
        page--;
    }

    @OnClick(R.id.tv_push_information)
    public void clickPush() {
        // The request code 1 is the only one onActivityResult handles. The onStop call below
        // pauses any voice clip still playing.
        dismissLoading();
        startActivityForResult(new Intent(this, PushNewsActivity.class), 1);
        onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                // A missing extra gives -1, which matches no id, so index keeps its previous
                // value.
                classid = data.getIntExtra("classid", -1);
                for (int i = 0; i < mClassesIdList.size(); i++) {
                    // classid is an int, so the Integer from the list is unboxed and the two are
                    // compared by value.
                    if (mClassesIdList.get(i) == classid) {
                        index = i;
                        break;
                    }
                }
                // Only class items laid out in itemRv have a view to colour; the others are skipped.
                for (int i = 0; i < mClssesListAdapter.getItemCount(); i++) {
                    View item = itemRv.getLayoutManager().findViewByPosition(i);
                    if (item == null) {
                        continue;
                    }
                    TextView name = (TextView) item.findViewById(R.id.tv_classes_name);
                    name.setTextColor(getResources().getColor(R.color.white));
                }
                // selected is null when the chosen class is scrolled out of view. setLastText then
                // gets null, and only the adapter's selected index holds the highlight.
                View selected = itemRv.getLayoutManager().findViewByPosition(index);
                TextView selectedName = selected == null ? null : (TextView) selected.findViewById(R.id.tv_classes_name);
                if (selectedName != null) {
                    selectedName.setTextColor(getResources().getColor(R.color.yellow));
                }
                mClssesListAdapter.setLastText(selectedName);
                // A class bound later, when the strip scrolls, takes its colour from the selection.
                mClssesListAdapter.selected = index;

                // Refresh and load-more go on with the class shown now.
                position = index;
                page = 1;
                listView.setPullLoadEnable(true);
                mPersenter.getClassedSpace(mClassesList.get(index).classesId, page, pageSize, true);

            } else {
                onRefresh();
            }
        }
    }

    //生成视频缩略图
    private Bitmap getVideoThumbnail(String uri, int width, int height,
                                     int kind) {
        //创建缩略图  
        //参数说明: 
        //uri:视频文件路径  
        //Kind:分换MINI_KIND和MICRO_KIND
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri, kind);

        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        //width和height分别是目标缩略图的宽和高
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Draws the feed rows. Each row shows author, text, time and photo, plus one attachment area
     * chosen by attachment type. Voice taps are tracked here: lastClick filters repeated taps,
     * clickPos is the row tapped last, prePos the row whose clip is prepared (or -1), isPrepared
     * whether a prepared clip is held, and runnable the newest worker.
     */
    protected class ListAdapter extends BaseAdapter {

        /**
         * initVoice sets this to the animation of the row being loaded. It shadows the activity's
         * field of the same name, so the ad that onStop clears is a different variable.
         */
        private AnimationDrawable ad;
        /**
         * Time in ms of the last accepted voice tap. It starts at 0, so the first tap always
         * passes the 500 ms check.
         */
        private long lastClick;
        /**
         * Row of the last accepted voice tap; starts at 0, not -1.
         */
        private int clickPos;
        /**
         * Row whose clip the player holds prepared, or -1. onStop and onError set it back to -1,
         * so the next tap loads the clip again.
         */
        private int prePos = -1;
        private String palyUrl = null;

        /**
         * Kept by reference, not copied; getView and the video click read it each time.
         */
        private List<ClassesSpcItem> newsList;

        public ListAdapter(List<ClassesSpcItem> newsList) {
            super();
            this.newsList = newsList;
        }

        @Override
        public int getCount() {
            return newsList.size();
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // convertView is reused between rows, so setAttach must set every visibility and
            // listener for each row, not just when the row is inflated.
            if (convertView == null) {
                // With a null parent, the root's layout_ attributes from the XML are not applied.
                convertView = LayoutInflater.from(ClassesSpaceActivity.this).inflate(R.layout.list_school_news_item, null);

                holder = new ViewHolder();

                holder.time = (TextView) convertView.findViewById(R.id.tv_school_news_time);
                holder.title = (TextView) convertView.findViewById(R.id.tv_school_news_title);
                holder.author = (TextView) convertView.findViewById(R.id.tv_school_news_user);
                holder.userPhoto = (ImageView) convertView.findViewById(R.id.iv_meal_time);

                holder.voiceLl = (LinearLayout) convertView.findViewById(R.id.voiceLl);
                holder.voiceL2 = (LinearLayout) convertView.findViewById(R.id.voiceL2);
                holder.iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);

                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.imageRv = (ImageGridView) convertView.findViewById(R.id.imageRv);
                holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
                holder.btn_paly = (ImageView) convertView.findViewById(R.id.btn_paly);
                holder.progress = convertView.findViewById(R.id.progressBar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ClassesSpcItem result = newsList.get(position);

            // setAttach runs first and decides which attachment views this row shows.
            setAttach(result.attachList, holder, position);
            // If the photo fails to load, Glide shows testphoto instead.
            Glide.with(ClassesSpaceActivity.this).load(result.photo)
                    .error(getResources().getDrawable(R.mipmap.testphoto))
                    .into(holder.userPhoto);
            holder.author.setText(result.createName);
            holder.title.setText(result.text);
            holder.time.setText(result.createTime);

            return convertView;
        }

        private String type;

        /**
         * Walks the attachments in order. Each one sets the visibility of all four attachment
         * views, so the last attachment's type decides which area stays visible. Type "0" collects
         * image urls, "1" sets up the voice row, and "2" the video thumbnail and tap; other types
         * change nothing. Example: types ["0", "2"] leave the video views shown and the grid
         * hidden, though the grid still gets the image. A null or empty list hides all four.
         */
        private void setAttach(List<ClassesSpaceAttach> data, final ViewHolder holder, final int position) {
            if (data != null && data.size() > 0) {
                String url;
                final ArrayList<String> urlList = new ArrayList<>();
                urlList.clear();
                for (int i = 0; i < data.size(); i++) {
                    url = data.get(i).url;
                    type = data.get(i).type;
                    if (type.equals("0")) {
                        //图片
                        urlList.add(url);
                        holder.imageRv.setVisibility(View.VISIBLE);
                        holder.voiceLl.setVisibility(View.GONE);
                        holder.iv_video.setVisibility(View.GONE);
                        holder.btn_paly.setVisibility(View.GONE);
                    } else if (type.equals("1")) {
                        //语音
                        holder.voiceLl.setVisibility(View.VISIBLE);
                        holder.imageRv.setVisibility(View.GONE);
                        holder.iv_video.setVisibility(View.GONE);
                        holder.btn_paly.setVisibility(View.GONE);
                        // The length shown is always that of the first attachment, data.get(0),
                        // even when the voice clip comes later in the list.
                        holder.tv_time.setText(data.get(0).timeLength + "s");
                        final String finalUrl = url;

                        holder.voiceL2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //首先来判断 距离上次点击事件的时间间隔
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - lastClick >= 500) {
                                    //大于500才可以触发下次事件


                                    if (prePos != position) {
                                        //说明是当前对象的其他item被点击了
                                        if (clickPos != -1 && clickPos != position) {

                                            if (runnable != null) {
                                                // Cancelling keeps a worker from calling initVoice
                                                // only if it has not yet passed the check in run; it
                                                // also hides that row's spinner.
                                                runnable.setCancle(true);
                                            }
                                        } else {
                                            //当前item仍在加载时忽略点击
                                            if (runnable != null && holder.progress.getVisibility() == View.VISIBLE) {
                                                return;
                                            }
                                            if (runnable != null) {
                                                runnable.setCancle(true);
                                            }

                                        }
                                    }
                                    // Each accepted tap gets its own thread. run makes them take
                                    // turns through the lock on mediaPlayer.
                                    runnable = new MediaplayerRunnable(finalUrl, holder.iv_voice, position, holder.progress);
                                    new Thread(runnable).start();
                                    clickPos = position;
                                    lastClick = System.currentTimeMillis();

                                }

                            }
                        });


                    } else if (type.equals("2")) {
                        //视频
                        holder.iv_video.setVisibility(View.VISIBLE);
                        holder.btn_paly.setVisibility(View.VISIBLE);
                        holder.voiceLl.setVisibility(View.GONE);
                        holder.imageRv.setVisibility(View.GONE);
                        // With more than one attachment, a jpg or png url is a cover image loaded
                        // into the thumbnail, and any other url is kept as the clip. With one
                        // attachment, the thumbnail is black and that url is the clip.
                        if (data.size() > 1) {
                            if (url.endsWith("jpg") || url.endsWith("png")) {
                                Glide.with(ClassesSpaceActivity.this).
                                        load(url).
                                        thumbnail(0.1f).error(R.mipmap.testphoto).
                                        into(holder.iv_video);
                            } else {
                                palyUrl = url;
                            }
                        } else {
                            holder.iv_video.setImageResource(R.color.black);
                            palyUrl = url;
                        }
                        holder.iv_video.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                String urll;
                                // The tap reads the row again from newsList rather than using url.
                                // If the first attachment ends in jpg or png, the second is
                                // played, otherwise the first. Example: [a jpg, a clip] plays the
                                // clip.
                                if (newsList.get(position).attachList.get(0).url.endsWith("jpg") ||
                                        newsList.get(position).attachList.get(0).url.endsWith("png")) {
                                    urll = newsList.get(position).attachList.get(1).url;
                                } else {
                                    urll = newsList.get(position).attachList.get(0).url;
                                }
                                initVideo(urll);
                            }
                        });

                    }
                }

                // Images are bound once after the loop, so every type "0" url of the post goes
                // into one grid.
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


        private void getLongtime(final ViewHolder holder, String url) {
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int size = mediaPlayer.getDuration();
                    // Integer division cuts off the fraction: a 12500 ms clip shows as (12s).
                    String timelong = size / 1000 + "s";
                    holder.tv_time.setText("(" + timelong + ")");
                }
            });
        }

        /**
         * True once a clip has been prepared, and still true after it completes; false after an
         * error. initVoice only toggles play and pause on the same row while it is true.
         */
        private boolean isPrepared;

        /**
         * Runs on a MediaplayerRunnable thread that holds the mediaPlayer lock, so view changes go
         * through runOnUiThread or image.post. A tap on the prepared row (curPos == prePos)
         * toggles pause and play on the current clip and its animation. A tap on another row moves
         * the animation to that row, installs new prepared, completion and error listeners, and
         * prepares url in a blocking call; playback starts from the prepared listener.
         */
        private void initVoice(final String url, final ImageView image, int curPos, final View progress) {

            if (curPos == prePos) {
                //这说明是同一个item被点击了 那么此时直接切换播放状态
                if (isPrepared) {

                    // playingAd is null after an error or a failed load, so it is taken again from
                    // this row's image.
                    if (playingAd == null){
                        playingAd = (AnimationDrawable) image.getBackground();
                    }
                    if (mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                        playingAd.stop();
                    }else {
                        mediaPlayer.start();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playingAd != null){
                                    playingAd.start();
                                }
                            }
                        });

                    }
                }
            } else {

                //当前不等于上一个  就需要播放 当前这个
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.VISIBLE);
                        // The previous row's animation is stopped and rewound to its first frame,
                        // and this row's becomes playingAd.
                        ad = (AnimationDrawable) image.getBackground();

                        if (playingAd != null) {
                            playingAd.stop();
                            playingAd.selectDrawable(0);
                            playingAd = null;
                        }
                        playingAd = ad;
                    }
                });
                // The listeners are replaced for each new clip, so callbacks only touch the latest
                // row's views.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        showToast("开始播放");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.setVisibility(View.GONE);
                                playingAd.start();
                            }
                        });
                        isPrepared = true;
                        mediaPlayer.start();
                        // prePos changes only once the clip is ready, so taps on this row while it
                        // loads still take the new-row path and its spinner check.
                        prePos = curPos;
                    }
                });

                //设置播放结束时触发的事件
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                            isPrepared = true;
                            image.post(new Runnable() {
                                @Override
                                public void run() {
                                    playingAd.stop();
                                    playingAd.selectDrawable(0);
                                }
                            });
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(0);

                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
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

                        // Returning true (handled) keeps the completion listener, which reads playingAd,
                        // from running.
                        return true;
                    }
                });
                // reset returns the player to idle from any state, as setDataSource requires;
                // prepare blocks this worker until the clip is ready or fails.
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    // An IOException here (url unreachable or unreadable) stops the animation, hides
                    // the spinner and resets the player, which stays in use for the next tap.
                    if (playingAd != null) {
                        playingAd.stop();
                        playingAd = null;
                    }
                    mediaPlayer.reset();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    });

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
         * The newest worker started by a voice tap; the click listener cancels it before starting
         * the next.
         */
        private MediaplayerRunnable runnable;

        /**
         * Carries one voice tap to a background thread: run calls initVoice under the mediaPlayer
         * lock unless setCancle(true) came first.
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

            /**
             * Cancelling also hides the row's spinner on the UI thread; setCancle(false) only
             * clears the flag.
             */
            public void setCancle(boolean cancle) {
                isCancle = cancle;
                if (isCancle) {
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
                // One worker at a time resets and prepares the shared player.
                synchronized (mediaPlayer) {
                    if (!isCancle) {
                        initVoice(url, image, curpos, progress);
                    }
                }
            }
        }


        /**
         * Passes the clip url to PlayVideoActivity under the extra "playPath"; nothing plays here.
         */
        private void initVideo(String url) {
            Intent intent = new Intent(ClassesSpaceActivity.this, PlayVideoActivity.class);
            intent.putExtra("playPath", url);
            startActivity(intent);
        }

        /**
         * The grid shows at most nine images: twelve urls show the first nine (indexes 0 to 8). A
         * tap still opens SchoolNoticePhotoActivity with the full list and the tapped index, so
         * all twelve can be paged there.
         */
        private void setPicRecyclerView(ViewHolder holder, final ArrayList<String> data) {
            List<String> urllst = new ArrayList<>();
            if (data.size() > 9) {
                for (int i = 0; i <= 8; i++) {
                    urllst.add(data.get(i));
                }
            } else {
                urllst.addAll(data);
            }
            holder.imageRv.setImagesData(urllst);
            holder.imageRv.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup viewGroup, ImageView imageView, int index) {
                    startActivity(new Intent(ClassesSpaceActivity.this, SchoolNoticePhotoActivity.class)
                            .putExtra("position", index)
                            .putStringArrayListExtra("url", data));
                }
            });
        }

        /**
         * Holds the views found once per inflated row, kept in the row's tag.
         */
        class ViewHolder {

            TextView title;
            TextView author;
            TextView time;
            ImageGridView imageRv;

            LinearLayout voiceLl;
            LinearLayout voiceL2;
            TextView tv_time;
            ImageView btn_paly;
            ImageView iv_voice;
            ImageView userPhoto;
            ImageView iv_video;
            View progress;

        }

    }


    public ArrayList<String> urlList1 = new ArrayList<>();
    public ArrayList<Integer> IdList = new ArrayList<>();

    /**
     * Adds each photo's photourl to the given list and returns that same list, so repeated calls
     * with one list keep adding; empty data adds nothing. The parameter shadows the field
     * urlList1, which changes only when passed in.
     */
    public ArrayList<String> getUrlList(ArrayList<String> urlList1, ArrayList<PhotoDetail> data) {

        for (int i = 0; i <= data.size() - 1; i++) {
            urlList1.add(data.get(i).photourl);
        }
        return urlList1;
    }

    /**
     * Like getUrlList, but adds photoId values in data's order to the given list.
     */
    public ArrayList<Integer> getIdList(ArrayList<Integer> idList, ArrayList<PhotoDetail> data) {

        for (int i = 0; i <= data.size() - 1; i++) {
            idList.add(data.get(i).photoId);
        }
        return idList;
    }


}
