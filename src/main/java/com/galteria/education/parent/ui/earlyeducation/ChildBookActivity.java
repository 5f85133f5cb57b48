/*
 * Lists the items of one early-education section, chosen by the int extra "earlyEdu", and pages
 * through them with mPersenter.getChildBook using pull-to-refresh and load-more on an XListView.
 * The public methods bindAdapter, loadMoreFailed, noMoreData, hasdata, stopload and stopRefresh
 * take the results of those requests back into the list and the page counter. Sections 64 and 98
 * show EarlyEduAdapter rows whose clicks open a player screen or readHtml. Every other section
 * shows ListAdapter rows whose image taps play audio in place. ListAdapter hands each tap to a
 * background thread that loads the url into the activity's single MediaPlayer, and onDestroy stops
 * the animations and releases the player.
 */
package com.galteria.education.parent.ui.earlyeducation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.EarlyEduAdapter;
import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.ui.presenter.ChildBookPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.io.IOException;
import java.util.List;

public class ChildBookActivity extends JcBaseActivity<ChildBookPresenter> implements XListView.IXListViewListener {
    /**
     * The page of the latest request. onRefresh resets it to 1, onLoadMore raises it and
     * loadMoreFailed lowers it again.
     */
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;
    private EarlyEduAdapter mAdapter;
    /**
     * Set only for sections other than 64 and 98, so onDestroy has to check it for null.
     */
    private ListAdapter mAdapter1;
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.headerview)
    HeaderView headerview;
    /**
     * The section id from the intent, or -1 when the extra is missing. It picks the title, the
     * adapter and whether a row click does anything; with -1 the default title and ListAdapter are
     * used.
     */
    int index;
    /**
     * One player for the whole screen, shared by every ListAdapter row. Its monitor also
     * serializes the load threads.
     */
    MediaPlayer mediaPlayer=new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_book);
        index=getIntent().getIntExtra("earlyEdu",-1);
        // The first request uses page 1 and true, the same arguments as onRefresh.
        mPersenter.getChildBook(index,page, pageSize, true);
        setHeaderView(index);
        setListener();
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");
    }
    private void setListener() {
        // Load-more starts enabled; noMoreData and hasdata later turn it off and back on.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
                // Only sections 64 and 98 react to a row click. In the other sections, playback
                // starts from the row image's own listener inside ListAdapter.
                switch (index) {
                    case 64:
                    case 98:
                        // The row id picks the item in mPersenter.data. Matching is by suffix and
                        // is case-sensitive. mp4, mp3 and 3gp go to PlayVideoActivity, swf goes to
                        // AppUtil.readHtml, and any other url does nothing.
                        if (mPersenter.data.get((int) ID).url.endsWith("mp4") || mPersenter.data.get((int) ID).url.endsWith("mp3") || mPersenter.data.get((int) ID).url.endsWith("3gp")) {
                            Intent intent =new Intent(ChildBookActivity.this, PlayVideoActivity.class);
                            intent.putExtra("playPath", mPersenter.data.get((int) ID).url);
                            startActivity(intent);
                        }else if(mPersenter.data.get((int)ID).url.endsWith("swf")){
                            AppUtil.readHtml(ChildBookActivity.this, mPersenter.data.get((int)ID).url);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 当页面销毁时，关闭播放器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Animations are stopped before the player is. Any player call made in a state the player
        // does not allow is caught here.
        try{
            if(mAdapter1!=null && mAdapter1.pendingAnimation!=null){
                mAdapter1.pendingAnimation.stop();
                mAdapter1.pendingAnimation=null;
            }
            if(mAdapter1!=null && mAdapter1.playingAnimation!=null){
                mAdapter1.playingAnimation.stop();
                mAdapter1.playingAnimation=null;
            }
            mediaPlayer.stop();
            mediaPlayer.release();
        }catch (IllegalStateException e) {
                e.printStackTrace();
        }
    }

    /**
     * Any section other than 64 and 98 gets the third title, including -1 and the 99 sent by
     * EarlyEduFragment.
     */
    private void setHeaderView(int section) {
        switch (section) {
            case 64:
                headerview.setTitle("锦程乐园");
                break;
            case 98:
                headerview.setTitle("童书馆");
                break;
            default:
                headerview.setTitle("故事汇");
                break;
        }
    }
    /**
     * Each call builds a new adapter over the given list. For ListAdapter this starts prePos,
     * clickPos, isPrepared and the animations over, while mediaPlayer itself is left as it is.
     */
    public void bindAdapter(List<ChildBook>data){
        if(index==64 || index ==98){
            mAdapter = new EarlyEduAdapter(this, data);
            listView.setAdapter(mAdapter);
        }else{
            mAdapter1 = new ListAdapter(data);
            listView.setAdapter(mAdapter1);
        }


    }
    @Override
    public void onRefresh() {
        // A refresh always goes back to page 1.
        page=1;
        mPersenter.getChildBook(index,page,pageSize,true);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is made. For example, after page 3 a pull asks for
        // 4; if that fails, page drops back to 3.
        page++;
        mPersenter.getChildBook(index,page,pageSize,false);
    }

    /**
     * A load-more that failed gives its page back, so the next pull asks for that page again.
     */
    public void loadMoreFailed(){
        page--;
    }
    /**
     * Time of the last accepted image tap, shared by all rows. Any tap less than 500 ms after it
     * is dropped.
     */
    private long lastClick;
    public void noMoreData(){
        listView.setPullLoadEnable(false);
    }
    public void hasdata(){
        listView.setPullLoadEnable(true);
    }

    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }
    public void stopload(){
        listView.stopLoadMore();
    }
    public void stopRefresh(boolean succ){
        listView.stopRefresh(succ);
    }

    /**
     * 音乐列表的适配器
     */
    protected class ListAdapter extends BaseAdapter {
        /**
         * Holds the caller's list reference, which getCount and getView read on every call.
         */
        private List<ChildBook> newsList;

        public ListAdapter(List<ChildBook> newsList) {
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

        /**
         * Position whose track is loaded in mediaPlayer, or -1. It is set only in onPrepared, so a
         * row counts as loaded only after a successful prepare; taps on it toggle pause and play.
         */
        private int prePos = -1;
        /**
         * The animation of the row being loaded. It is taken on the UI thread just before prepare
         * and copied straight into playingAnimation.
         */
        private AnimationDrawable pendingAnimation;
        /**
         * The animation of the row that owns the player. It is started on prepare and stopped on
         * pause, completion, errors and onDestroy.
         */
        private AnimationDrawable playingAnimation;
        /**
         * Position of the last tap that started a load thread; it is 0 until the first tap.
         */
        private int clickPos;
        /**
         * True after a prepare and kept true after completion, so the loaded row can play again
         * without reloading. Errors set it back to false.
         */
        private boolean isPrepared;
        /**
         * The latest load task. A tap on another row cancels it before starting its own.
         */
        private MediaplayerRunnable runnable;
        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused, with the holder kept in the tag. The click
            // listener is set again on every bind because a reused view may now show another
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChildBookActivity.this).inflate(R.layout.early_childbook_list_item1, null);
                holder = new ViewHolder();
                holder.iv_childBook = (ImageView) convertView.findViewById(R.id.iv_childbook);
                holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
                holder.tv_item_content = (TextView) convertView.findViewById(R.id.tv_item_content);
                holder.tv_item_date = (TextView) convertView.findViewById(R.id.tv_item_date);
                holder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
                holder.progress=convertView.findViewById(R.id.progressBar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ChildBook childBook = newsList.get(position);
            // Shows the row's shortPic, or the section icon if loading fails.
            Glide.with(ChildBookActivity.this).load(childBook.shortPic).error(getResources().getDrawable(R.mipmap.ic_tongshuguan)).into(holder.iv_childBook);
            final ViewHolder clickHolder = holder;
            clickHolder.iv_childBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the last accepted tap at 1000 ms, a tap at 1400 is dropped (400 < 500)
                    // and one at 1500 is accepted.
                    if (System.currentTimeMillis() - lastClick < 500) {
                        return;
                    } else {
                        // For a row that is not the loaded one: a repeat tap on the last-tapped
                        // row is dropped while its spinner is visible. Otherwise any earlier task
                        // is cancelled.
                        if (prePos != position) {
                            if (clickPos == -1 || clickPos == position) {
                                if (null != runnable
                                        && clickHolder.progress.getVisibility() == View.VISIBLE) {
                                    return;
                                }
                            }
                            if (null != runnable) {
                                runnable.setCancle(true);
                            }
                        }
                        // Every accepted tap gets its own thread, since prepare blocks until the
                        // url is ready.
                        runnable = new MediaplayerRunnable(childBook.url, clickHolder.iv_play, position,clickHolder.progress);
                        new Thread(runnable).start();
                        clickPos = position;
                        lastClick = System.currentTimeMillis();
                    }
                }
            });
            /** 设置标题 */
            holder.tv_item_title.setText(childBook.name);
            holder.tv_item_content.setText(childBook.description);
            /** 设置日期 */
            if (null != childBook.created) {
                // The date is the first ten characters of created. When created is null or shorter
                // than ten characters, the date text is not set.
                try {
                    holder.tv_item_date.setText(childBook.created.substring(0, 10));
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }
        class ViewHolder {
            ImageView iv_childBook;// 音乐的头像
            ImageView iv_play;// 播放状态
            TextView tv_item_title;// 音乐名称
            TextView tv_item_date;// 日期
            TextView tv_item_content;// 描述
            View progress;
        }
        /**
         * One tap's request: the url, play image, position and spinner of the tapped row, plus a
         * cancel flag that is checked once before loading.
         */
        public class MediaplayerRunnable implements Runnable {
            String url;
            ImageView image;
            int curpos;
            View progress;
            boolean isCancle;
            public MediaplayerRunnable(String url,ImageView image, int curpos, View progress) {
                this.url=url;
                this.image=image;
                this.curpos=curpos;
                this.progress=progress;
            }
            /**
             * Cancelling hides this row's spinner. It stops the load only if the load has not yet
             * begun.
             */
            public void setCancle(boolean flag) {
                isCancle=flag;
                if (isCancle) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    });
                }
            }
            @Override
            public void run() {
                // One load at a time on the shared player: a later tap waits for an earlier load.
                synchronized (mediaPlayer) {
                    if(!isCancle)
                    initVoice(url, image, curpos,progress);
                }
            }
        }
        /**
         * 音乐的播放过程
         * @param image 动画的背景图，标示是在控制中
         */
        private void initVoice(String url,final ImageView image, final int curPos, final View progress) {
            // A tap on the loaded row only toggles pause and play, and only once prepared;
            // otherwise the tap does nothing.
            if (curPos == prePos) {
                if (isPrepared) {
                    // playingAnimation is null after an error or a new adapter, so the tapped
                    // row's background is taken again.
                    if (playingAnimation == null)
                        playingAnimation = (AnimationDrawable) image.getBackground();
                    if (mediaPlayer.isPlaying()) {
                        // 执行暂停方法
                        mediaPlayer.pause();
                        playingAnimation.stop();
                    } else {
                        mediaPlayer.start();
                        // The restart goes through the UI thread because the animation draws on
                        // the row's view.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (playingAnimation != null) playingAnimation.start();
                            }
                        });
                    }
                }
            } else {
                /** 初始化数据 */
                runOnUiThread(new Runnable() {
                    // This shows the spinner and moves the animation to the new row, resetting the
                    // old one to its first frame. It runs later on the UI thread, while the reset
                    // and prepare below start on the worker thread right away.
                    public void run() {
                        progress.setVisibility(View.VISIBLE);
                        pendingAnimation = (AnimationDrawable) image.getBackground();
                        if (playingAnimation != null) {
                            playingAnimation.stop();
                            playingAnimation.selectDrawable(0);
                            playingAnimation = null;
                        }
                        playingAnimation = pendingAnimation;
                    }
                });
                // The listeners are set again on every load so they capture this row's spinner and
                // image.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        showToast("开始播放");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progress.setVisibility(View.GONE);
                                playingAnimation.start();
                            }
                        });
                        isPrepared = true;
                        mediaPlayer.start();// 开始播放
                        // Recording the position here makes the next tap on this row a toggle
                        // rather than a reload.
                        prePos = curPos;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion pauses and seeks to 0 instead of stopping. The player stays
                        // prepared, so the next tap on this row plays from the start.
                        isPrepared = true;
                        image.post(new Runnable() {
                            public void run() {
                                playingAnimation.stop();
                                playingAnimation.selectDrawable(0);
                            }
                        });
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(0);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        /**若播放错误 */
                        isPrepared = false;
                        // The next tap on this row loads the track again.
                        prePos = -1;
                        if (playingAnimation != null) {
                            playingAnimation.stop();
                            playingAnimation = null;
                        }
                        try {
                            // 只 reset 不 release：所有行共用这个播放器，释放后就再也放不了了
                            mediaPlayer.reset();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // Handled (true): the completion listener, which reads playingAnimation,
                        // does not run.
                        return true;
                    }
                });
                // The player accepts setDataSource only when idle, so it is stopped if playing and
                // then reset first.
                try {
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    // Blocks this worker thread until the url is ready. onPrepared then starts
                    // playback.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    if (playingAnimation != null) {
                        playingAnimation.stop();// 停止执行动画
                        playingAnimation = null;
                    }
                    // The player was never prepared, so it is only reset; the row prepared
                    // before has lost its track and loads it again when tapped.
                    prePos = -1;
                    mediaPlayer.reset();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    });
                } catch (IllegalArgumentException e) {
                    // These failures are only printed.
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
