/*
 * Subclass of the system VideoView that adds only constructors, giving layouts a type in this
 * package; all playback behavior is inherited.
 */
package com.galteria.education.parent.utils.play;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 播放视频的视图：系统的 VideoView（setVideoURI、start、pause、seekTo、stopPlayback 和各监听器），
 * 控制条用本包的 MediaController。布局里放在 RelativeLayout 中，PlayVideoActivity 按视频比例改它的大小。
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
