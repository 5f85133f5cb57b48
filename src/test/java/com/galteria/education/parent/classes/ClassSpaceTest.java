/*
 * Tests the class space feed against the local server: attachments of each kind, voice playback
 * after failures, and publishing posts from the push screen. Playback runs on Robolectric's
 * ShadowMediaPlayer, set to throw on calls made in invalid states. A default uncaught-exception
 * handler collects crashes from background threads, so the first test can assert there were none.
 * The publish and choose helpers drive the push screen and its popup and hand the result back to
 * the feed. The last test downloads the stored attachments to compare their bytes with what was
 * picked.
 */
package com.galteria.education.parent.classes;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.bean.ClassesSpcItem;
import com.galteria.education.parent.ui.classes.space.ClassesSpaceActivity;
import com.galteria.education.parent.ui.classes.space.PushNewsActivity;
import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.utils.play.RecoderViewActivity;
import com.galteria.education.parent.widget.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.galteria.education.parent.classes.ClassesTab.rows;
import static com.galteria.education.parent.classes.ClassesTab.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassSpaceTest extends ServerTestBase {
    /**
     * Captured at construction so restoreHandler can put it back; the handler is process-wide and
     * would otherwise carry into later tests.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    private View row(XListView list, int i) {
        return rows(list).getView(i, null, list);
    }

    private static String voiceUrl(XListView list, int i) {
        // URL of the first attachment of feed item i, which is that row's voice clip.
        return ((ClassesSpcItem) rows(list).getItem(i)).attachList.get(0).url;
    }

    @Test
    public void theFeedShowsPicturesVideoAndVoiceWhichPlaysAgainAfterAFailedClip() throws Exception {
        // 像真机一样，在不允许的状态下调用播放器会抛异常；后台线程里没有接住的异常在真机上会让应用退出
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // EMULATE makes calls in a wrong state throw, as they do on a device, instead of being
            // ignored. Every created player is kept so the latest one's state can be checked.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Exceptions from background threads are collected here instead of ending the run, and the
        // list must be empty at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ClassesSpaceActivity space = ClassesTab.openCell(2);
        XListView list = space.findViewById(R.id.list);
        await(() -> rows(list).getCount() == 4);
        assertEquals("手工课：做纸飞机", text(list, 0, R.id.tv_school_news_title));
        assertEquals("张丽", text(list, 0, R.id.tv_school_news_user));

        ViewGroup pictures = row(list, 3).findViewById(R.id.imageRv);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // Tapping the second picture of row 3 opens the photo viewer at index 1 with the full list
        // of URLs.
        pictures.getChildAt(1).performClick();
        Intent viewer = shadowOf(space).getNextStartedActivity();
        assertEquals(SchoolNoticePhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertTrue(viewer.getStringArrayListExtra("url").get(1).endsWith("space1_2.jpg"));

        row(list, 0).findViewById(R.id.iv_video).performClick();
        Intent player = shadowOf(space).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("playPath").endsWith("space4_2.mp4"));

        // 第一段语音播放中出错，第二段取不到；之后第一段照样能放
        DataSource first = DataSource.toDataSource(voiceUrl(list, 2));
        // The clip is 8000 ms long with no preparation delay, which the row shows as 8s; the error
        // fires 1000 ms into playback.
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(8000, 0);
        broken.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(first, broken);
        // Setting the second clip as a data source throws an IOException, like an address that
        // cannot be reached.
        ShadowMediaPlayer.addException(DataSource.toDataSource(voiceUrl(list, 1)),
                new IOException("unreachable"));
        assertEquals("8s", ((TextView) row(list, 2).findViewById(R.id.tv_time)).getText().toString());
        View firstVoice = row(list, 2).findViewById(R.id.voiceL2);
        firstVoice.performClick();
        awaitToast("开始播放");
        // Two seconds of looper time run past the error scheduled at 1 s; the sleeps give
        // background work time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(600);
        View second = row(list, 1);
        second.findViewById(R.id.voiceL2).performClick();
        Thread.sleep(600);
        // A condition that always holds simply idles the main looper once.
        await(() -> true);
        // After its source fails, the second row's progress bar is hidden again.
        assertEquals(View.GONE, second.findViewById(R.id.progressBar).getVisibility());
        // Registering a healthy clip under the same source lets the next tap play it, and the
        // latest player must then reach STARTED.
        ShadowMediaPlayer.addMediaInfo(first, new ShadowMediaPlayer.MediaInfo(8000, 0));
        firstVoice.performClick();
        await(() -> shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED);
        // 去发布动态（播放停下）再回来，同一段语音照样能放
        space.findViewById(R.id.tv_push_information).performClick();
        Thread.sleep(600);
        firstVoice.performClick();
        // The newest player reaching STARTED again shows that playback restarts after leaving for
        // the push screen.
        await(() -> shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED);
        // Any exception caught on another thread during the test makes this assertion fail.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void backFromPushingToAClassOffTheStripItsPostsStayOnRefresh() {
        // Prepares the server with ClassesTab.secondClassOffTheStrip before opening the feed.
        ClassesTab.secondClassOffTheStrip(server);
        ClassesSpaceActivity space = ClassesTab.openCell(2);
        XListView list = space.findViewById(R.id.list);
        await(() -> rows(list).getCount() == 4);
        space.findViewById(R.id.tv_push_information).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(space).getNextStartedActivityForResult();
        // Returns from the push screen reporting class 2; the feed switches to that class, which
        // has a single post.
        shadowOf(space).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("classid", 2));
        await(() -> rows(list).getCount() == 1);
        // the chosen class is still the highlighted one when the strip binds it
        RecyclerView strip = space.findViewById(R.id.itemRv);
        strip.scrollToPosition(1);
        idle(100);
        TextView chosen = strip.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_classes_name);
        // Yellow text marks the chosen class in the strip, even though its item was bound only
        // after scrolling.
        assertEquals(space.getResources().getColor(R.color.yellow), chosen.getCurrentTextColor());
        ClassesTab.pullToRefresh(list);
        // After a refresh the feed still shows class 2's single post, not the first class's four.
        awaitAnswers();
        assertEquals(1, rows(list).getCount());
        assertEquals("中二班运动会圆满结束", text(list, 0, R.id.tv_school_news_title));
    }

    /** Publishes through the push screen and returns to the feed with the screen's result. */
    private void publish(ClassesSpaceActivity space, PushNewsActivity push, ShadowActivity.IntentForResult opened) {
        // Waits for the asynchronous publish to finish the screen, then checks the result it set:
        // a success toast, RESULT_OK and classid 1.
        push.findViewById(R.id.tv_ensure).performClick();
        await(push::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(push).getResultCode());
        assertEquals(1, shadowOf(push).getResultIntent().getIntExtra("classid", -1));
        // Delivers that result to the feed, because the two activities are not linked to each
        // other here.
        shadowOf(space).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(push).getResultIntent());
    }

    private static void choose(String option) {
        // The chooser is the latest PopupWindow the application showed. The wanted option may be
        // in tv_choose_pic or tv_photo, so the first view is checked by its text and the second is
        // used otherwise; the assert fails if neither matches.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView().findViewById(R.id.tv_choose_pic);
        if (!option.equals(((TextView) view).getText().toString())) {
            view = popup.getContentView().findViewById(R.id.tv_photo);
        }
        assertEquals(option, ((TextView) view).getText().toString());
        view.performClick();
    }

    @Test
    public void postsWithAPictureOrARecordedVideoComeBackInTheFeed() throws Exception {
        ClassesSpaceActivity space = ClassesTab.openCell(2);
        XListView list = space.findViewById(R.id.list);
        await(() -> rows(list).getCount() == 4);

        space.findViewById(R.id.tv_push_information).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(space).getNextStartedActivityForResult();
        // Request code 1 is the code the feed uses when it starts the push screen.
        assertEquals(1, opened.requestCode);
        PushNewsActivity push = Robolectric.buildActivity(PushNewsActivity.class, opened.intent).setup().get();
        // The push screen shows the feed's current class as its target.
        assertEquals("大一班", ((TextView) push.findViewById(R.id.tv_push_target)).getText().toString());
        ((EditText) push.findViewById(R.id.et_push_content)).setText("区角活动：搭积木");
        push.findViewById(R.id.iv_push_pic).performClick();
        choose("从手机相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        byte[] picture = {1, 2, 3, 4};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these four bytes for the picked URI, so the upload must
        // carry exactly these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(push).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        publish(space, push, opened);
        await(() -> rows(list).getCount() == 5);
        assertEquals("区角活动：搭积木", text(list, 0, R.id.tv_school_news_title));
        assertEquals("陈静", text(list, 0, R.id.tv_school_news_user));
        // Looks up the stored post by its text and downloads its first attachment to compare the
        // bytes.
        String url = server.find("spaces", "text", "区角活动：搭积木").getJSONArray("attachList")
                .getJSONObject(0).getString("url");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        space.findViewById(R.id.tv_push_information).performClick();
        opened = shadowOf(space).getNextStartedActivityForResult();
        push = Robolectric.buildActivity(PushNewsActivity.class, opened.intent).setup().get();
        EditText caption = push.findViewById(R.id.et_push_content);
        caption.requestFocus();
        // Robolectric keeps getCurrentFocus apart from the view tree; on a device it is the focused field
        shadowOf(push).setCurrentFocus(caption);
        caption.setText("纸飞机飞起来了");
        push.findViewById(R.id.iv_push_video).performClick();
        choose("录制视频");
        ShadowActivity.IntentForResult recorder = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(RecoderViewActivity.class.getName(), recorder.intent.getComponent().getClassName());
        File video = File.createTempFile("recorded", ".mp4");
        // Three bytes are written to a temporary file whose path comes back as the recorder's
        // videofile extra.
        Files.write(video.toPath(), new byte[] {9, 8, 7});
        shadowOf(push).receiveResult(recorder.intent, Activity.RESULT_OK,
                new Intent().putExtra("videofile", video.getPath()));
        publish(space, push, opened);
        // The second post makes six rows and appears first in the list.
        await(() -> rows(list).getCount() == 6);
        View posted = row(list, 0);
        assertEquals("纸飞机飞起来了", text(list, 0, R.id.tv_school_news_title));
        assertEquals(View.VISIBLE, posted.findViewById(R.id.iv_video).getVisibility());
        posted.findViewById(R.id.iv_video).performClick();
        // The played URL must download the same three bytes that were recorded.
        String played = shadowOf(space).getNextStartedActivity().getStringExtra("playPath");
        try (InputStream in = new URL(played).openStream()) {
            assertArrayEquals(new byte[] {9, 8, 7}, in.readAllBytes());
        }
    }
}
