/*
 * Shows a paged feed of life-sketch entries for one class at a time, with a horizontal strip of
 * the user's classes above an XListView. onCreate reads the user's classes and students from
 * ShareData, asks the presenter for page 1 of the first class and builds the class strip. The
 * fields page and position hold the page to request and the index of the shown class; refresh,
 * load-more, a tap on the strip and the return from the posting screen all read or reset them.
 * Rows are drawn by the inner ListAdapter, which shows images, a voice clip or a video for each
 * entry and plays voice clips through one shared MediaPlayer on worker threads. Deleting an entry
 * asks for confirmation first and then passes the entry's id to the presenter.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.LifesketchAttach;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.classes.space.PushNewsActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.presenter.LifesketchPresenter;
import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.ImageGridView;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * mPersenter is typed by the LifesketchPresenter parameter; implementing IXListViewListener makes
 * onRefresh and onLoadMore the list's pull handlers.
 */
public class LifesketchActivity extends JcBaseActivity<LifesketchPresenter> implements XListView.IXListViewListener {

    /**
     * These three fields are set by LifesketchActivity$$ViewBinder and cleared by its unbind;
     * onCreate uses them right after setContentView.
     */
    @Bind(R.id.itemRv)
    RecyclerView itemRv;
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.tv_add)
    TextView tv_add;
    private ListAdapter mAdapter;
    /**
     * The 1-based page to request; it is reset to 1 on refresh, on a class change and after
     * posting, and onLoadMore increments it.
     */
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;
    /**
     * Student names of the last bound entries, in list order, rebuilt by bindAdapter.
     */
    private List<String> studentNames = new ArrayList<>();
    private List<ClassesJc> mClassesList = new ArrayList<>();
    private ArrayList<Integer> studentIdList = new ArrayList<>();
    private ClssesListAdapter1 mClssesListAdapter;
    /**
     * The class id returned by the posting screen, or -1 when that extra is absent.
     */
    private int classid;
    /**
     * Index of that class in mClassesIdList; it keeps its previous value (0 at first) if the id is
     * not found.
     */
    private int index;
    /**
     * Distinct class ids, filled together with mClassesList in ensureStudent, so the same index
     * points at the same class in both lists.
     */
    List<Integer> mClassesIdList;
    private int num;
    /**
     * Index in mClassesList of the shown class; onRefresh and onLoadMore query this class.
     */
    private int position = 0;
    private List<StudentJc> mStudentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifesketch);
        // Runs before setListener and sends the first request, for the first class at page 1.
        ensureStudent(ShareData.getUserInformation().user.classesList);
        setListener();
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one the add button uses to open the posting screen;
        // resultCode is not checked, so any return ends up reloading.
        if (requestCode == 2) {
            if (data != null) {
                classid = data.getIntExtra("classid", -1);
                // Example: with ids [7, 9, 12] and a returned classid of 9, index becomes 1.
                for (int i = 0; i < mClassesIdList.size(); i++) {
                    if (mClassesIdList.get(i) == classid) {
                        index = i;
                        break;
                    }
                }
                // Resets every class label to white before the chosen one is painted yellow, so
                // only one label is highlighted. Labels not laid out get theirs when bound again.
                for (int i = 0; i < mClssesListAdapter.getItemCount(); i++) {
                    // findViewByPosition returns null for an item that is not laid out, so such
                    // items are skipped here.
                    View child = itemRv.getLayoutManager().findViewByPosition(i);
                    if (child != null) {
                        TextView tvone = (TextView) child.findViewById(R.id.tv_classes_name);
                        tvone.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                mClssesListAdapter.selected = index;
                View chosen = itemRv.getLayoutManager().findViewByPosition(index);
                TextView textView = null;
                if (chosen != null) {
                    textView = (TextView) chosen.findViewById(R.id.tv_classes_name);
                    textView.setTextColor(getResources().getColor(R.color.yellow));
                }
                // textView is null when the chosen label is not on screen.
                mClssesListAdapter.setLastText(textView);
                mClssesListAdapter.notifyDataSetChanged();
                page = 1;
                // Refresh and load-more query the class at position, so it follows the returned class.
                position = index;
                listView.setPullLoadEnable(true);
                // The last argument is true here, as in onRefresh; only onLoadMore passes false.
                mPersenter.getLifesketch(page, pageSize, mClassesList.get(index).classesId, true);
            } else {
                // Without data the current class is simply refreshed.
                onRefresh();
            }
        }
    }


    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LifesketchActivity.this, PushNewsActivity.class);
                intent.putExtra("life", 1);
                // The result comes back to onActivityResult with request code 2.
                startActivityForResult(intent, 2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
                Intent intent = new Intent(LifesketchActivity.this, DetailsketchActivity.class);
                // ID comes from getItemId, which returns the adapter row index, and that index
                // selects the entry from the presenter's data list.
                intent.putExtra("lifesketch", mPersenter.data.get((int) ID));
                startActivity(intent);
            }
        });
    }

    /**
     * Each call builds a fresh ListAdapter, with its own MediaPlayer, over data; the list is not
     * copied, so the adapter reads the caller's list.
     */
    public void bindAdapter(List<Lifesketch> data) {
        mAdapter = new ListAdapter(data);
        listView.setAdapter(mAdapter);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).studentName);
        }
        studentNames = list;
    }

    /**
     * studentIdList collects the user's own student ids, which decide whether a row shows a delete
     * button. Classes are deduplicated by classesId, keeping the first occurrence. On a null or
     * empty list only a toast appears: no request is made, the strip is not set up, and
     * mClassesIdList stays null.
     */
    private void ensureStudent(List<ClassesJc> list) {
        // Appends to mStudentList, so every id in it also goes into studentIdList.
        mStudentList.addAll(ShareData.getUserInformation().user.studentList);
        for (int i = 0; i < mStudentList.size(); i++) {
            studentIdList.add(mStudentList.get(i).studentId);
        }
        mClassesList.clear();
        if (list != null && list.size() > 0) {
            mClassesIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Example: class ids [5, 5, 8] keep ids [5, 8], with the first class object for 5.
                if (!mClassesIdList.contains(list.get(i).classesId)) {
                    mClassesIdList.add(list.get(i).classesId);
                    mClassesList.add(list.get(i));
                }
            }
        } else {
            showToast("无班级信息");
            return;
        }
        // Position is still 0 here, so this first request matches the class later refreshed.
        mPersenter.getLifesketch(page, pageSize, mClassesList.get(0).classesId, true);
        setRecyclerView(mClassesList);
    }

    private void setRecyclerView(List<ClassesJc> classesList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(mLayoutManager);
        // dip2px turns 15 dp into pixels for the spacing decoration.
        itemRv.addItemDecoration(new RecyclerViewItemSpaces((int) AppUtil.dip2px(this, 15), 0,
                (int) AppUtil.dip2px(this, 15), 0));
        // listenr handles taps on a class in the strip.
        mClssesListAdapter = new ClssesListAdapter1(this, classesList, listenr);
        itemRv.setAdapter(mClssesListAdapter);
    }


    /**
     * Holds a row's views, looked up once when the row is inflated and kept as the view's tag for
     * reuse.
     */
    class ViewHolder {
        TextView time;
        TextView title;
        TextView author;
        LinearLayout voiceLl;
        ImageGridView imageRv;
        TextView tv_time;
        ImageView iv_voice;
        ImageView userPhoto;
        ImageView btn_paly;
        ImageView iv_video;
        ImageView iv_del;
        ImageView iv_change;
        View progress;
    }

    protected class ListAdapter extends BaseAdapter {
        private List<Lifesketch> newsList;
        /**
         * Written while video attachments are bound.
         */
        private String palyUrl;
        /**
         * Row whose voice icon last started a worker; it starts at 0.
         */
        private int clickPos;
        /**
         * The latest voice worker; it is cancelled when a tap starts a new one.
         */
        private MediaplayerRunnable runnable;
        /**
         * Time of the last tap that started a voice worker, used for the 500 ms guard.
         */
        private long lastClick;
        /**
         * Row whose clip is loaded in the player, or -1 for none; set in onPrepared and reset on
         * error.
         */
        private int prePos = -1;
        private boolean isPrepared;
        /**
         * Overwritten by every getView with the bound row's voice icon animation, and by initVoice
         * with the tapped one.
         */
        private AnimationDrawable currentAd;
        /**
         * Animation of the row whose clip is loaded or loading.
         */
        private AnimationDrawable prevAd;
        private String type;
        /**
         * One player per adapter, shared by all rows and released by onStop1.
         */
        MediaPlayer mediaPlayer = new MediaPlayer();

        public ListAdapter(List<Lifesketch> data) {
            newsList = data;
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        public void setData(List<Lifesketch> data) {
            this.newsList = data;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(LifesketchActivity.this).inflate(
                        R.layout.life_sketch_act, null);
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
            final Lifesketch result = newsList.get(position);
            // The listener is set on every bind, so a reused row deletes the entry it shows now.
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop(result.newId);
                }
            });

            // The voice icon's background is cast to AnimationDrawable, so the row layout must
            // give it an animation list.
            currentAd = (AnimationDrawable) holder.iv_voice.getBackground();
            setAttach(result.attachList, holder, position, currentAd);

            // only the user's own students' entries can be deleted
            if (!studentIdList.contains(result.studentId)) {
                holder.iv_del.setVisibility(View.GONE);
            } else {
                holder.iv_del.setVisibility(View.VISIBLE);
            }

            // Glide loads the student photo and falls back to the test image on error.
            Glide.with(LifesketchActivity.this)
                    .load(result.photo)
                    .error(getResources().getDrawable(R.mipmap.testphoto))
                    .into(holder.userPhoto);
            // The change button is always hidden.
            holder.iv_change.setVisibility(View.GONE);
            holder.author.setText(result.studentName);
            holder.title.setText(result.content);
            holder.time.setText(result.createTime);
            if (result.attachList != null && result.attachList.size() > 0) {
                // Example: a first attachment with timeLength 12 shows "12s".
                holder.tv_time.setText(result.attachList.get(0).timeLength + "s");
            }
            return convertView;
        }


        /**
         * Visibility is set per attachment in list order, so the last recognised type decides
         * which media views stay visible; for [IMAGE, AUDIO] the voice bar ends up visible and the
         * image grid hidden, though the image url is still handed to the grid.
         */
        private void setAttach(List<LifesketchAttach> attachList, final ViewHolder holder, final int position, final AnimationDrawable currentAd) {
            if (attachList != null && attachList.size() > 0) {
                // A fresh list per row, so one row's images never mix with another's.
                ArrayList<String> imageUrlList = new ArrayList<>();
                imageUrlList.clear();
                for (int attach = 0; attach < attachList.size(); attach++) {
                    String attachmentUrl = attachList.get(attach).attachmentUrl;
                    type = attachList.get(attach).attachmentType;
                    if (type.equals("IMAGE")) {
                        imageUrlList.add(attachmentUrl);
                        holder.imageRv.setVisibility(View.VISIBLE);
                        holder.voiceLl.setVisibility(View.GONE);
                        holder.iv_video.setVisibility(View.GONE);
                        holder.btn_paly.setVisibility(View.GONE);

                    } else if (type.equals("AUDIO")) {
                        holder.voiceLl.setVisibility(View.VISIBLE);
                        holder.imageRv.setVisibility(View.GONE);
                        holder.iv_video.setVisibility(View.GONE);
                        holder.btn_paly.setVisibility(View.GONE);
                        final String finalUrl = attachmentUrl;
                        holder.iv_voice.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // ignore clicks within 500 ms of the previous one
                                if (System.currentTimeMillis() - lastClick < 500)
                                    return;
                                if (prePos != position) {
                                    // Since && binds tighter than ||, a tap is ignored only when
                                    // it is on the same row as the last started worker, a worker
                                    // exists and that row's spinner is still showing; example:
                                    // clickPos 3, tap on row 3 while loading, so it returns.
                                    // Otherwise any old worker is cancelled.
                                    if (clickPos != -1 && clickPos != position || runnable == null || holder.progress.getVisibility() != View.VISIBLE) {
                                        if (runnable != null) {
                                            runnable.setCancle(true);
                                        }
                                    } else {
                                        return;
                                    }
                                }
                                // Every accepted tap starts a new thread; initVoice is
                                // synchronized, so workers run it one after another.
                                runnable = new MediaplayerRunnable(finalUrl, holder.iv_voice, position, holder.progress);
                                new Thread(runnable).start();
                                // clickPos and lastClick change only when a worker is started.
                                clickPos = position;
                                lastClick = System.currentTimeMillis();
                            }
                        });
                    } else if (type.equals("VIDEO")) {
                        holder.iv_video.setVisibility(View.VISIBLE);
                        holder.btn_paly.setVisibility(View.VISIBLE);
                        holder.voiceLl.setVisibility(View.GONE);
                        holder.imageRv.setVisibility(View.GONE);
                        // With several attachments, a jpg or png url is taken as the cover and
                        // loaded at a tenth size into iv_video, and any other url as the clip; a
                        // single attachment is the clip with a black cover.
                        if(attachList.size()>1){
                            if(attachmentUrl.endsWith("jpg")||attachmentUrl.endsWith("png")){
                                Glide.with(LifesketchActivity.this).load(attachmentUrl).thumbnail(0.1f)
                                        .error(R.mipmap.testphoto)
                                        .into(holder.iv_video);
                            }else{
                                palyUrl = attachmentUrl;
                            }
                        }else{
                            holder.iv_video.setImageResource(R.color.black);
                            palyUrl = attachmentUrl;
                        }

                        holder.iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url;
                                // Read at tap time from newsList: if the first url is not jpg or
                                // png it is the video, else the second is; example: [cover.jpg,
                                // clip.mp4] plays clip.mp4.
                                if(!(newsList.get(position).attachList.get(0).attachmentUrl.endsWith("jpg")||newsList.get(position).attachList.get(0).attachmentUrl.endsWith("png"))){
                                    url = newsList.get(position).attachList.get(0).attachmentUrl;
                                }else{
                                    url = newsList.get(position).attachList.get(1).attachmentUrl;
                                }
                                initVideo(url);
                            }
                        });
                    }
                }

                // The image grid is filled only when at least one IMAGE attachment was found.
                if (imageUrlList.size() > 0) {
                    setPicRecyclerView(holder, imageUrlList);
                }
            } else {
                // A row without attachments hides every media view, needed because rows are
                // reused.
                holder.imageRv.setVisibility(View.GONE);
                holder.voiceLl.setVisibility(View.GONE);
                holder.iv_video.setVisibility(View.GONE);
                holder.btn_paly.setVisibility(View.GONE);
            }
        }


        /**
         * Called from onDestroy; after release the player cannot be used again. Exceptions of the
         * three caught kinds are printed, not thrown.
         */
        public void onStop1() {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                if (currentAd != null) {
                    currentAd.stop();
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
         * Sets the url on the shared player and prepares it on the calling thread; the prepared
         * listener turns the duration into seconds, for example 12500 ms becomes "12s".
         */
        private void getLongtime(final ViewHolder holder, String finalUrl) {
            try {
                mediaPlayer.setDataSource(finalUrl);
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
                    int timelong = mediaPlayer.getDuration();
                    timelong = timelong / 1000;
                    String tolong = timelong + "s";
                    holder.tv_time.setText(tolong);
                }
            });
        }

        /**
         * Runs on a worker thread, so view changes go through runOnUiThread. Tapping the prepared
         * row again toggles pause and resume. Another row stops the previous animation at frame 0
         * and prepares the new url. Workers run it one at a time, as they share the player and the
         * fields it sets.
         */
        private synchronized void initVoice(String url, final ImageView image, final int curPos, final View progress) {
            if (curPos == prePos) {
                // same item again: toggle pause/resume
                if (isPrepared) {
                    // Falls back to the tapped icon's animation when prevAd has been cleared.
                    if (prevAd == null) {
                        prevAd = (AnimationDrawable) image.getBackground();
                    }
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        prevAd.stop();
                    } else {
                        mediaPlayer.start();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (prevAd != null) {
                                    prevAd.start();
                                }
                            }
                        });
                    }
                }
            } else {
                // Posted to the UI thread, so it may run while the prepare below is still in
                // progress.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.VISIBLE);

                        currentAd = (AnimationDrawable) image.getBackground();
                        if (prevAd != null) {
                            prevAd.stop();
                            // Frame 0 is shown so the previous row's icon looks idle.
                            prevAd.selectDrawable(0);
                            prevAd = null;
                        }
                        prevAd = currentAd;
                    }
                });

                // These listeners are set before prepare so they apply to this load.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        showToast("开始播放");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.setVisibility(View.GONE);
                                prevAd.start();
                            }
                        });
                        isPrepared = true;
                        mediaPlayer.start();
                        // Marks this row as loaded, so the next tap on it goes to the pause/resume
                        // branch.
                        prePos = curPos;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // After completion the clip stays loaded; pausing and seeking to 0 let the
                        // next tap on the same row play it again from the start.
                        isPrepared = true;
                        // image.post runs the animation reset on the UI thread.
                        image.post(new Runnable() {
                            @Override
                            public void run() {
                                prevAd.stop();
                                prevAd.selectDrawable(0);
                            }
                        });
                        mp.pause();
                        mp.seekTo(0);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        isPrepared = false;
                        // The next tap on this row loads the clip again.
                        prePos = -1;
                        if (prevAd != null) {
                            prevAd.stop();
                            prevAd = null;
                        }
                        try {
                            // Only reset, not released: the shared player serves every later tap.
                            mp.reset();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // Returning true (handled) keeps the completion listener, which reads
                        // prevAd, from running.
                        return true;
                    }
                });
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    // setDataSource is only valid on an idle player, so stop and reset come first.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    // prepare blocks until the url is loaded, which is why initVoice runs on a
                    // worker thread.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    // The url could not be loaded: the spinner goes and the player is reset, as it
                    // stays in use for the next tap.
                    if (prevAd != null) {
                        prevAd.stop();
                        prevAd = null;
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
         * The path is passed to the video player screen as "playPath".
         */
        private void initVideo(String path) {
            Intent intent = new Intent(LifesketchActivity.this, PlayVideoActivity.class);
            intent.putExtra("playPath", path);
            startActivity(intent);
        }

        /**
         * A worker for one voice tap, carrying the url, the row's icon, the row index and the
         * row's spinner.
         */
        public class MediaplayerRunnable implements Runnable {
            String url;
            boolean isCancle;
            ImageView image;
            int curpos;
            View progress;

            public MediaplayerRunnable(String url, ImageView image, int curpos, View progress) {
                super();
                this.url = url;
                this.image = image;
                this.curpos = curpos;
                this.progress = progress;
            }

            /**
             * Cancelling also hides this worker's spinner on the UI thread.
             */
            public void setCancle(boolean isCancle) {
                this.isCancle = isCancle;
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
                // Checked once, before the call; a worker already inside initVoice or waiting for
                // the adapter's lock is not stopped by a later cancel.
                if (!isCancle) {
                    initVoice(url, image, curpos, progress);
                }
            }
        }

        private void setPicRecyclerView(ViewHolder holder, final ArrayList<String> imageUrlList) {
            ArrayList<String> imageList = new ArrayList<>();
            // show at most 9 images
            if (imageUrlList.size() > 9) {
                // Example: 12 urls show the first 9, indexes 0 to 8.
                for (int i = 0; i <= 8; i++) {
                    imageList.add(imageUrlList.get(i));
                }
            } else {
                imageList.addAll(imageUrlList);
            }
            holder.imageRv.setImagesData(imageList);
            holder.imageRv.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                    Intent intent = new Intent(LifesketchActivity.this, SchoolNoticePhotoActivity.class);
                    // The full list goes to the photo screen; the tapped position still matches,
                    // as the first 9 keep their order.
                    intent.putExtra("url", imageUrlList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter stays null until bindAdapter has run, for example when there are no classes.
        if (mAdapter != null) {
            mAdapter.onStop1();
        }
    }

    @Override
    public void onRefresh() {
        // no classes: nothing to load
        if (mClassesList.isEmpty()) {
            listView.stopRefresh(false);
            return;
        }
        // A refresh starts again at page 1 and turns load-more back on, for the class at position.
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getLifesketch(page, pageSize, mClassesList.get(position).classesId, true);
    }

    @Override
    public void onLoadMore() {
        if (mClassesList.isEmpty()) {
            listView.stopLoadMore();
            return;
        }
        // page is incremented before the request, so from page 1 the request is for page 2.
        page++;
        mPersenter.getLifesketch(page, pageSize, mClassesList.get(position).classesId, false);
    }

    public void noMoreData() {
        // Turns off pull-to-load; hasdata turns it back on.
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

    /**
     * The deprecated setButton2 sets the negative button, which only dismisses; setButton sets the
     * positive one, which asks the presenter to delete the entry with newid.
     */
    public void showPop(final int newid) {
        final AlertDialog ad = new AlertDialog.Builder(LifesketchActivity.this)
                .create();
        ad.setTitle("温馨提示");// 设置对话框标题
        ad.setMessage("你将删除该条生活剪影！");
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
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
        ad.show();// 显示对话框
    }

    ClssesListAdapter1.OnClassesClickListener listenr = new ClssesListAdapter1.OnClassesClickListener() {
        @Override
        public void onClick(ClassesJc mClassesJc, View view) {
            // indexOf finds the tapped class in mClassesList by equals, so later refresh and
            // load-more use it; a class not in the list gives -1.
            position = mClassesList.indexOf(mClassesJc);
            Log.e("position:", position + "");
            page = 1;
            mPersenter.getLifesketch(page, pageSize, mClassesJc.classesId, true);
        }
    };
}
