/*
 * Opens PlayVideoActivity with the intent a tap on a library row produces, reusing EarlyEduTest's
 * helpers. It then drives the VideoView by calling the prepared, completion and error listeners
 * that ShadowVideoView captured, since the shadow plays nothing. One test follows play, end and
 * replay and both share targets of the share popup. The other gives the player an address without
 * a host and expects a toast and the activity finishing.
 */
package com.galteria.education.parent.earlyeducation;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.PopupWindow;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.ui.earlyeducation.ChildBookActivity;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.utils.play.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 视频播放 PlayVideoActivity（"playPath"），从童书馆的一行打开；解码由 Robolectric 的 VideoView 影子代替。
 */
public class PlayVideoTest extends ServerTestBase {

    static PlayVideoActivity openVideoOfRow(int row) {
        ChildBookActivity list = EarlyEduTest.openSection(0, 98);
        await(() -> EarlyEduTest.rows(list).size() == 10);
        // tapRow's intent goes straight into buildActivity, so the player sees exactly the extras
        // the list set.
        Intent intent = EarlyEduTest.tapRow(list, row);
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoOffersReplayAtTheEndAndSharesToWeiboOrMoments() {
        PlayVideoActivity a = openVideoOfRow(0);
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
        assertEquals(server.root() + "/files/early/98-01.mp4", video.getVideoURIString());
        // This plain MediaPlayer serves only as the argument passed to the listeners.
        MediaPlayer decoder = new MediaPlayer();

        // Preparing must start playback and hide the loading tip.
        video.getOnPreparedListener().onPrepared(decoder);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, a.findViewById(R.id.tipLayout).getVisibility());

        // At completion the replay button appears and the position is back at 0; clicking it
        // restarts playback and hides the button again.
        video.getOnCompletionListener().onCompletion(decoder);
        View replay = a.findViewById(R.id.btn_paly);
        assertEquals(View.VISIBLE, replay.getVisibility());
        assertEquals(0, ((VideoView) a.findViewById(R.id.videoView)).getCurrentPosition());
        replay.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, replay.getVisibility());

        for (int platform : new int[]{R.id.sina_share, R.id.weixin_share}) {
            // Toasts are cleared each round so that the awaited toast belongs to this platform.
            ShadowToast.reset();
            a.findViewById(R.id.iv_share).performClick();
            // The share button shows a popup window, found as the application's latest one;
            // tapping a platform in it must dismiss it.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(platform).performClick();
            assertFalse(pop.isShowing());
            // the share stand-in has no platform app to share with: it reports a cancel
            awaitToast("取消分享");
        }
    }

    @Test
    public void aBadAddressIsToldAndClosesThePlayer() {
        // Row 6 (0-based) carries a path that gives an address with no host.
        PlayVideoActivity a = openVideoOfRow(6);
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
        assertEquals("http:///early/98-07.mp4", video.getVideoURIString());
        // An unknown media error must raise the bad-address toast and finish the player.
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("视频地址有误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
