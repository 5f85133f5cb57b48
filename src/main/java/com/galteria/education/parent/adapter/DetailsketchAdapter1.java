/*
 * Binds a list of life-sketch records to rows that show a date, text and one media area chosen
 * from the record's attachments: a voice clip, a video cover or an image grid. getView reuses row
 * views through a ViewHolder tag and passes the attachments to ensureType, which sets each area's
 * visibility and click handler. Voice taps go to initVoice, which drives one MediaPlayer shared by
 * all rows and tracks the row whose clip is loaded in prePos and isPrepared. Video taps open
 * PlayVideoActivity and image taps open DetailPicActivity. The shared player stays alive until
 * destory releases it.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.LifesketchAttach;
import com.galteria.education.parent.ui.classes.space.DetailPicActivity;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.widget.ImageGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailsketchAdapter1 extends BaseAdapter {
    /**
     * Held by reference, not copied, so addData's clear and addAll also change the caller's list.
     */
    List<Lifesketch> mLifesketchList;
    SpacePicAdapter mPicAdapter;
    private LayoutInflater inflater;
    private Context context;
    //音频播放对象
    private MediaPlayer mediaPlayer;
    //播放音频动画
    private AnimationDrawable newAnimation, playingAnimation;

    //标注当前记录
    private int prePos = -1;
    //标准当前音频是否已经就绪
    private boolean isPrepared = false;

    public DetailsketchAdapter1(Context context, List<Lifesketch> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mLifesketchList = data;
        // One player per adapter, reused for every clip that any row plays until destory releases
        // it.
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of an exception.
        return mLifesketchList == null ? 0 : mLifesketchList.size();
    }

    @Override
    public Object getItem(int i) {
        return mLifesketchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the contents in place, so the list passed to the constructor changes too; it must
     * not be null. The loaded clip belonged to the old rows, so the next tap loads its row's own.
     */
    public void addData(List<Lifesketch> data) {
        mLifesketchList.clear();
        mLifesketchList.addAll(data);
        prePos = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new row view is inflated and its child views are looked up once and cached in the tag.
        // A recycled view reuses that holder, so binding never searches the view tree again.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.detailsketch_list_item1,
                    null);

            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);


            holder.voiceTime = (TextView) convertView.findViewById(R.id.tv_voice_time);

            holder.voicell = (LinearLayout) convertView.findViewById(R.id.voicell);
            holder.iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);


            holder.videorl = (RelativeLayout) convertView.findViewById(R.id.videorl);
            holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);


            holder.btn_paly = convertView.findViewById(R.id.btn_paly);

            holder.imagell = (LinearLayout) convertView.findViewById(R.id.imagell);

            holder.content_view = (ImageGridView) convertView
                    .findViewById(R.id.content_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below is set again on each bind, because a recycled view still shows the
        // previous row's text, visibility and listeners.
        final Lifesketch result = mLifesketchList.get(position);

        holder.tv_date.setText(result.createTime);
        holder.tv_content.setText(result.content);


        ensureType(result.attachList, holder, position);

        return convertView;
    }


    /**
     * Walks the attachments in order, and each AUDIO, VIDEO or IMAGE entry resets all media areas,
     * so with mixed types the last matching entry decides which area stays visible. Image URLs are
     * collected and handed to the grid after the loop. With a null or empty list every media area
     * is hidden. Example: for [IMAGE, AUDIO] the first entry shows the grid and the second hides
     * it and shows the voice area, yet the grid is still filled with the one image.
     */
    private void ensureType(List<LifesketchAttach> attachList, final ViewHolder holder, final int pos) {
        if(attachList != null && attachList.size() > 0){

            ArrayList<String> imageList = new ArrayList<>();
            // Set only from a VIDEO entry whose URL is not a jpg or png. Example with [VIDEO
            // a.jpg, VIDEO b.mp4]: the first pass loads a.jpg as the cover and sets a listener
            // holding the empty value, then the second pass sets b.mp4 and replaces that listener.
            String palyUrl = "";
            for(int i = 0; i < attachList.size(); i++) {
                final String url = attachList.get(i).attachmentUrl;


                if("AUDIO".equals(attachList.get(i).attachmentType)) {//判断数组列表中的类型来渲染界面
                    holder.iv_video.setVisibility(View.GONE);
                    holder.imagell.setVisibility(View.GONE);

                    holder.voicell.setVisibility(View.VISIBLE);
                    holder.btn_paly.setVisibility(View.GONE);

                    // This background is the frame animation that initVoice casts to
                    // AnimationDrawable and then starts, stops or rewinds.
                    holder.iv_voice.setBackgroundResource(R.drawable.anim_play_voide);
                    holder.iv_voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // pos identifies the row, so a second tap on the row that is already
                            // loaded pauses or resumes instead of loading the clip again.
                            initVoice(url, holder.iv_voice, pos, null);
                        }
                    });
                    // The length is shown in seconds inside parentheses, e.g. a timeLength of 12
                    // shows "(12s)".
                    holder.voiceTime.setText("(" + attachList.get(i).timeLength + "s)");
                }else if("VIDEO".equals(attachList.get(i).attachmentType)) {
                    holder.voicell.setVisibility(View.GONE);
                    holder.imagell.setVisibility(View.GONE);

                    holder.iv_video.setVisibility(View.VISIBLE);
                    holder.btn_paly.setVisibility(View.VISIBLE);


                    //多个附件时，图片地址作为封面显示，其他地址作为播放地址
                    if(attachList.size() > 1) {
                        if(url.endsWith("jpg") || url.endsWith("png")) {
                            Glide.with(context).
                                    load(url).
                                    thumbnail(0.1f).
                                    error(R.mipmap.testphoto).
                                    into(holder.iv_video);
                        }else {
                            Log.e("tag", "----------------------" + pos + "同一个走几次？？");
                            palyUrl = url;
                        }
                    }else {
                        // A single video attachment has no cover image, so a black placeholder is
                        // shown and its URL becomes the play target.
                        holder.iv_video.setImageResource(R.color.black);
                        palyUrl = url;
                    }
                    // The listener needs an effectively final value, while palyUrl can still
                    // change on later passes of the loop.
                    final String finalPalyUrl = palyUrl;
                    Log.e("tag", "url :" + palyUrl);
                    holder.iv_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initVideo(finalPalyUrl);
                        }
                    });
                }else if("IMAGE".equals(attachList.get(i).attachmentType)) {
                    holder.imagell.setVisibility(View.VISIBLE);
                    holder.voicell.setVisibility(View.GONE);
                    holder.iv_video.setVisibility(View.GONE);
                    holder.btn_paly.setVisibility(View.GONE);
                    imageList.add(url);
                }
            }
            if (imageList != null && imageList.size() > 0) {
                // The grid is filled only when at least one IMAGE entry was found.
                setPicRecyclerView(holder, imageList);
            }
        }else {
            // A recycled view may still show another row's media, so every media area is hidden
            // here.
            holder.btn_paly.setVisibility(View.GONE);
            holder.voicell.setVisibility(View.GONE);
            holder.imagell.setVisibility(View.GONE);
            holder.iv_video.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化声音文件和播放动画
     * @param curPos 当前点击的位置
     */
    private void initVoice(final String url, final ImageView image, final int curPos, final View progress) {
        // prePos and isPrepared are set in onPrepared, so a row counts as current only after its
        // source has loaded; prePos goes back to -1 once its clip has ended or failed.
        if (curPos == prePos) {
            if (isPrepared) {
                if(playingAnimation == null) {
                    playingAnimation = (AnimationDrawable) image.getBackground();//初始化动画
                }
                // On the loaded row a tap toggles playback: a playing clip is paused and its
                // animation frozen, a paused clip resumes with the animation.
                if (mediaPlayer.isPlaying()) {//判断当前对象是否在播放音频文件
                    mediaPlayer.pause();
                    playingAnimation.stop();
                } else {
                    mediaPlayer.start();
                    playingAnimation.start();
                }
            }
        } else {
            // A different row was tapped. The previous row's animation is stopped and rewound to
            // frame 0 before this row's takes its place, so only one row animates at a time.
            newAnimation = (AnimationDrawable) image.getBackground();
            if (playingAnimation != null) {
                playingAnimation.stop();
                playingAnimation.selectDrawable(0);
                playingAnimation = null;
            }
            playingAnimation = newAnimation;

            //监听音频是否准备就绪
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The listeners are registered again on every new-row tap, so they capture
                    // this row's image view and position.
                    isPrepared = true;
                    mediaPlayer.start();
                    image.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playingAnimation.start();
                        }
                    }, 100); //延时0.1s执行动画

                    // Until this runs, a second tap on the same row still takes the new-row branch
                    // and restarts the load.
                    prePos = curPos;
                }
            });

            //监听播放结束时间
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The animation change goes through the view's message queue. The stopped
                    // player must be prepared again, so the next tap on this row loads the clip.
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            playingAnimation.stop();
                            playingAnimation.selectDrawable(0);
                        }
                    });
                    mediaPlayer.stop();
                    prePos = -1;
                }
            });

            //音频播放错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override

                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // The next tap on this row loads the clip again. Returning true (handled) keeps
                    // the completion listener, which reads playingAnimation, from running.
                    isPrepared = false;
                    prePos = -1;
                    if (playingAnimation != null) {
                        playingAnimation.stop();
                        playingAnimation = null;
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
                    return true;
                }
            });

            //执行播放
            try {
                // reset returns the player to its idle state, which setDataSource requires
                // whatever clip was loaded before.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                // Prepared off the main thread; onPrepared starts playback, a failure reaches
                // onError.
                mediaPlayer.prepareAsync();
            }catch (IOException e) {
                // On a load failure the animation is cleared and the player is reset, as it stays
                // in use for the next tap.
                if (playingAnimation != null) {
                    playingAnimation.stop();
                    playingAnimation = null;
                }
                mediaPlayer.reset();
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }catch (SecurityException e) {
                e.printStackTrace();
            }catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放视频
     */
    private void initVideo(String url) {
        // The chosen URL goes to the player activity under the "videoUrl" extra.
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoUrl", url);
        context.startActivity(intent);
    }

    private void setPicRecyclerView(ViewHolder holder,
                                    final ArrayList<String> data) {
        final ArrayList<String> imageList = new ArrayList<String>();
        // The grid holds at most nine images. Indices 0 to 8 are kept, so 12 images show the first
        // 9.
        if (data.size() > 9) {
            for (int i = 0; i <= 8; i++) {
                imageList.add(data.get(i));
            }
        } else {
            imageList.addAll(data);
        }


        holder.content_view.setImagesData(imageList);

        holder.content_view
                .setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                    @Override
                    public void onImgItemClick(ViewGroup parent, ImageView view,
                                               int position) {

                        Intent intent = new Intent(context,
                                DetailPicActivity.class);

                        // The trimmed list goes with the tapped index, so the index matches what
                        // the grid showed.
                        intent.putExtra("picUrl", imageList);
                        intent.putExtra("index", position);
                        context.startActivity(intent);
                    }
                });
    }


    /**
     * Call this only when the list is no longer used: the field is null afterwards, and every
     * voice tap depends on it.
     */
    public void destory() {
        if(null != mediaPlayer) {
            // stop() is valid only once a clip was prepared.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Views of one row, stored as the row view's tag so recycled rows skip the lookups.
     */
    private final class ViewHolder {
        public TextView tv_date;
        public TextView tv_content;


        public TextView voiceTime;
        public LinearLayout voicell;
        public ImageView iv_voice;

        public RelativeLayout videorl;
        public ImageView iv_video;
        View btn_paly;

        public LinearLayout imagell;

        public ImageGridView content_view;
    }

}
