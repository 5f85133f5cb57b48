/*
 * Walks from the logged-in home screen to the video recorder by way of the class space and the
 * push screen, building each next activity by hand from the intent the previous one started.
 * Recording is driven by a touch-down and a touch-up on the shoot button with idle time between
 * them. The test writes the clip bytes itself, and the recorder's result is fed back to
 * PushNewsActivity through receiveResult.
 */
package com.galteria.education.parent.utils.play;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.bean.GridIconItem;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.classes.space.ClassesSpaceActivity;
import com.galteria.education.parent.ui.classes.space.PushNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 录视频 RecoderViewActivity：班级空间的发布页（PushNewsActivity）→ 视频 → 录制视频；摄像头和 MediaRecorder 由
 * Robolectric 的影子代替（它们不写文件）。
 */
public class RecorderTest extends ServerTestBase {

    /**
     * The push screen built in openRecorder, kept so that a test can hand it the recorder's
     * result.
     */
    private PushNewsActivity push;
    /**
     * The push screen's request for the recorder; its intent and request code are what
     * receiveResult answers.
     */
    private ShadowActivity.IntentForResult started;

    /** Home → 班级 tab → 班级空间 → 发布 → 视频 → 录制视频; returns the recorder with its camera surface made. */
    private RecoderViewActivity openRecorder() {
        HomeActivity home = HomeTest.loginToHome();
        ((ViewGroup) home.findViewById(R.id.fade_tab_indicator)).getChildAt(1).performClick();
        // Gives the tab click 100 ms of idle time before the pager's second fragment is read.
        idle(100);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Index 1 is the same tab as the indicator child clicked above.
        Fragment tab = ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(1);
        GridView grid = tab.getView().findViewById(R.id.gv_school);
        // The grid item is found by its name rather than a fixed position; every item named 班级空间
        // is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("班级空间".equals(((GridIconItem) grid.getAdapter().getItem(i)).mName)) {
                grid.performItemClick(null, i, i);
            }
        }
        // Robolectric does not launch started activities, so the intent the home screen started is
        // taken from its shadow and built here; the push screen and the recorder below are opened
        // the same way.
        ClassesSpaceActivity space = Robolectric.buildActivity(ClassesSpaceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        space.findViewById(R.id.tv_push_information).performClick();
        push = Robolectric.buildActivity(PushNewsActivity.class, shadowOf(space).getNextStartedActivity()).setup().get();
        // the user writes the caption first (the video popup is shown at the focused view; Robolectric
        // reports the focused view only when told)
        EditText caption = push.findViewById(R.id.et_push_content);
        caption.requestFocus();
        shadowOf(push).setCurrentFocus(caption);
        caption.setText("纸飞机飞起来了");
        push.findViewById(R.id.iv_push_video).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_photo).performClick();
        // Choosing tv_photo in the video popup starts RecoderViewActivity for a result with
        // REQUEST_SYSTEM_VIDEO_CODE, which the two asserts confirm.
        started = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(RecoderViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(push.REQUEST_SYSTEM_VIDEO_CODE, started.requestCode);

        RecoderViewActivity recorder = Robolectric.buildActivity(RecoderViewActivity.class, started.intent).setup().get();
        // The preview SurfaceView is the first child of movieRecorderView. Its fake holder never
        // creates a surface by itself, so every registered callback is given surfaceCreated by
        // hand.
        SurfaceView preview = (SurfaceView) ((ViewGroup) recorder.findViewById(R.id.movieRecorderView)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return recorder;
    }

    /**
     * Holds the shoot button down for the given seconds. The MediaRecorder shadow writes nothing, so the
     * clip's bytes are put where the recorder records.
     */
    private static void hold(RecoderViewActivity recorder, int seconds) throws IOException {
        View shoot = recorder.findViewById(R.id.shoot_button);
        // The down and the up events share t as their down time, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        shoot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The bytes go to the path the recorder view reports right after the down event.
        Files.write(clip(recorder).toPath(), new byte[]{1, 2, 3});
        // For example, 3 seconds gives 3100 ms of idle time, a margin past the whole seconds
        // before the finger is lifted.
        idle(seconds * 1000L + 100);
        shoot.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static File clip(RecoderViewActivity recorder) {
        return ((MovieRecorderView) recorder.findViewById(R.id.movieRecorderView)).getmVecordFile();
    }

    @Test
    public void holdingShootRecordsAndSendGivesTheFileToThePushScreen() throws IOException {
        RecoderViewActivity recorder = openRecorder();
        // Three seconds is long enough for the clip to be kept; the next test shows that one
        // second is not.
        hold(recorder, 3);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.videoSendLayout).getVisibility());
        assertEquals(View.GONE, recorder.findViewById(R.id.shoot_button).getVisibility());
        String path = clip(recorder).getPath();
        assertTrue(clip(recorder).exists());

        recorder.findViewById(R.id.sendButton).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(path, result.getStringExtra("videofile"));

        // Hands the recorder's result to the push screen as if the system had returned it for the
        // saved request.
        shadowOf(push).receiveResult(started.intent, Activity.RESULT_OK, result);
        TextView attach = push.findViewById(R.id.tv_push_attach);
        assertEquals(View.VISIBLE, attach.getVisibility());
        assertEquals("视频", attach.getText().toString());
    }

    @Test
    public void aShortClipIsDiscardedAndCancelDeletesTheClip() throws IOException {
        RecoderViewActivity recorder = openRecorder();
        // A one-second hold gives the too-short toast, hides the send layout and deletes the clip.
        hold(recorder, 1);
        assertEquals("视频录制时间太短~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, recorder.findViewById(R.id.videoSendLayout).getVisibility());
        assertFalse(clip(recorder).exists());

        // The same recorder records again after a discard; cancel then deletes the new clip and
        // brings the shoot button back without finishing the activity.
        hold(recorder, 3);
        assertTrue(clip(recorder).exists());
        recorder.findViewById(R.id.sendCancleButton).performClick();
        assertFalse(clip(recorder).exists());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.shoot_button).getVisibility());
        assertFalse(recorder.isFinishing());
    }
}
