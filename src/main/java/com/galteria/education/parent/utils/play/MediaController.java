/*
 * Wraps the system media controller so that every start, pause or seek the bar performs on the
 * player is recorded in a flag. Callers read the flag with getIsClick to tell user actions on the
 * bar from playback driven by code. setMediaPlayer installs a forwarding player in front of the
 * real one. updatePausePlay re-shows a visible bar so its play/pause button matches a state that
 * was changed elsewhere.
 */
package com.galteria.education.parent.utils.play;

import android.content.Context;

/**
 * 视频控制条：系统的 MediaController，另外记下用户是否用控制条播放、暂停或拖动过进度（getIsClick），
 * 并能在播放器被代码暂停或继续后刷新播放/暂停按钮（updatePausePlay）。
 */
public class MediaController extends android.widget.MediaController {
    /**
     * Only the wrapper writes this field, and only ever sets it to true, so once set it means the
     * bar has been used at least once.
     */
    private boolean isClick;

    public MediaController(Context context) {
        super(context);
    }

    /**
     * 用户是否用控制条播放、暂停或拖动过进度
     */
    public boolean getIsClick() {
        return isClick;
    }

    /**
     * 刷新播放/暂停按钮：显示中的控制条重新显示一次，隐藏的下次显示时自会刷新
     */
    public void updatePausePlay() {
        if (isShowing()) {
            show();
        }
    }

    /**
     * 控制条只通过这个接口操作播放器，所以在这里记下用户的操作
     */
    @Override
    public void setMediaPlayer(final MediaPlayerControl player) {
        // Only start, pause and seekTo set the flag; the query methods forward unchanged, so the
        // bar's display always reflects the real player.
        super.setMediaPlayer(new MediaPlayerControl() {
            @Override
            public void start() {
                isClick = true;
                player.start();
            }

            @Override
            public void pause() {
                isClick = true;
                player.pause();
            }

            @Override
            public void seekTo(int pos) {
                isClick = true;
                player.seekTo(pos);
            }

            @Override
            public int getDuration() {
                return player.getDuration();
            }

            @Override
            public int getCurrentPosition() {
                return player.getCurrentPosition();
            }

            @Override
            public boolean isPlaying() {
                return player.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                return player.getBufferPercentage();
            }

            @Override
            public boolean canPause() {
                return player.canPause();
            }

            @Override
            public boolean canSeekBackward() {
                return player.canSeekBackward();
            }

            @Override
            public boolean canSeekForward() {
                return player.canSeekForward();
            }

            @Override
            public int getAudioSessionId() {
                return player.getAudioSessionId();
            }
        });
    }
}
