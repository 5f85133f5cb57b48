/*
 * Exercises the life sketch screens reached from the My tab: the class's sketch list, one child's
 * sketches, publishing through PushNewsActivity, and voice, photo and video attachments. Screen
 * tests log in, open LifesketchActivity with openFromMyTab and drive it with MyTabTestBase helpers
 * such as count, row, tap and confirm, checking results both on screen and in the server's tables.
 * The caller never gets PushNewsActivity's result by itself, so `publish` passes the recorded
 * result to it with receiveResult. Other tests build the adapters directly from bean lists to
 * check that a recycled row is drawn from its own data. ShadowMediaPlayer is loaded with clips,
 * load exceptions and scheduled errors to replay voice failures.
 */
package com.galteria.education.parent.mymessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.adapter.DetailsketchAdapter;
import com.galteria.education.parent.adapter.DetailsketchAdapter1;
import com.galteria.education.parent.adapter.GridAdapter;
import com.galteria.education.parent.adapter.StudentlistAdapter;
import com.galteria.education.parent.bean.Classes;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.LifesketchAttach;
import com.galteria.education.parent.bean.ParentInfo;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.model.Accessory;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.classes.space.PushNewsActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.DetailsketchActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.LifesketchActivity;
import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.ImageGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LifesketchTest extends MyTabTestBase {

    private LifesketchActivity openSketches() {
        // Logs in, opens the sketches entry of the My tab and starts the Intent it produced.
        return start(openFromMyTab(HomeTest.loginToHome(), R.id.life_sketch));
    }

    private static Lifesketch item(ListView list, int i) {
        // rows(list) gives the list's adapter, so getItem returns the bean at i.
        return (Lifesketch) rows(list).getItem(i);
    }

    /** Publishes the open PushNewsActivity with the text and hands its result back to the caller. */
    private static void publish(Activity caller, Intent request, PushNewsActivity push, String text, String toast) {
        EditText content = push.findViewById(R.id.et_push_content);
        content.setText(text);
        tap(push, R.id.tv_ensure);
        awaitToast(toast);
        // The original request goes back with PushNewsActivity's recorded code and Intent, so the
        // caller's onActivityResult runs as on a real return.
        shadowOf(caller).receiveResult(request, shadowOf(push).getResultCode(), shadowOf(push).getResultIntent());
    }

    @Test
    public void aClassesSketchesShowTheirAttachmentsAndMineCanBeDeleted() throws Exception {
        LifesketchActivity life = openSketches();
        ListView list = life.findViewById(R.id.list);
        // Two sketches of the child's class.
        await(() -> count(list) == 2);
        // Row 0 is another user's voice sketch: its voice bar shows the 12s length, and it has no
        // delete button.
        View song = row(list, 0);
        assertEquals("赵欣怡", text(song, R.id.tv_school_news_user));
        assertEquals(View.VISIBLE, song.findViewById(R.id.voiceLl).getVisibility());
        assertEquals("12s", text(song, R.id.tv_time));
        assertEquals(View.GONE, song.findViewById(R.id.iv_del).getVisibility());

        View kite = row(list, 1);
        ImageGridView images = kite.findViewById(R.id.imageRv);
        // The second sketch's grid holds two photos.
        assertEquals(2, images.getChildCount());
        tap(images.getChildAt(1));
        Intent photos = shadowOf(life).getNextStartedActivity();
        assertEquals(SchoolNoticePhotoActivity.class.getName(), photos.getComponent().getClassName());
        // The photo viewer opens at the tapped index, 1.
        assertEquals(1, photos.getIntExtra("position", -1));
        String url = photos.getStringArrayListExtra("url").get(1);
        // Reading one byte from the URL shows the server really serves the photo.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }

        // The second sketch has a delete button; confirm accepts the dialog that follows.
        tap(kite.findViewById(R.id.iv_del));
        confirm();
        // The sketch must be gone from both the list and the server.
        await(() -> count(list) == 1 && server.find("lifesketches", "newId", 1) == null);
    }

    private static int name(View stripRow) {
        // The chip's text colour shows whether it is chosen: yellow for chosen, white otherwise,
        // as the asserts that use it expect.
        return ((TextView) stripRow.findViewById(R.id.tv_classes_name)).getCurrentTextColor();
    }

    @Test
    public void aSketchAddedForAChildInTheOtherClassListsThatClass() {
        // a parent with children in both classes, so that there are two class chips
        server.find("users", "userId", 1).getJSONArray("studentIds").add(1003);
        LifesketchActivity life = openSketches();
        ListView list = life.findViewById(R.id.list);
        await(() -> count(list) == 2);

        tap(life, R.id.tv_add);
        Intent add = shadowOf(life).getNextStartedActivity();
        // From this screen the add Intent's "life" extra is 1; from the child's screen below it is
        // 2.
        assertEquals(1, add.getIntExtra("life", 0));
        PushNewsActivity push = start(add);
        tap(push, R.id.tv_push_target);
        // pick(1) takes the second entry of the target list, a child in the other class.
        pick(1);
        assertEquals("刘思思", text(push, R.id.tv_push_target));
        // a strip too narrow for both classes: the second is not laid out when the sketch comes back
        RecyclerView strip = life.findViewById(R.id.itemRv);
        // At one pixel wide the strip lays out only the first chip, so highlighting the new
        // sketch's class must cope with its chip having no view.
        strip.getLayoutParams().width = 1;
        strip.requestLayout();
        idle(1000);
        publish(life, add, push, "思思学会了跳绳", "发布成功");
        await(() -> count(list) == 2 && "思思学会了跳绳".equals(item(list, 0).content));
        // The new sketch went to class 2.
        assertEquals(2, item(list, 0).classesId);
        strip.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        strip.requestLayout();
        idle(100);
        // Once the strip is wide again, chip 1 is highlighted and chip 0 is not.
        assertEquals(life.getResources().getColor(R.color.yellow), name(strip.getLayoutManager().findViewByPosition(1)));
        assertEquals(life.getResources().getColor(R.color.white), name(strip.getLayoutManager().findViewByPosition(0)));

        // a refresh stays with the class the new sketch went to
        life.onRefresh();
        awaitLoaded();
        // In class 2 the second row is sketch 3, which has a video.
        assertEquals(3, item(list, 1).newId);
        View bike = row(list, 1);
        assertEquals(View.VISIBLE, bike.findViewById(R.id.iv_video).getVisibility());
        tap(bike.findViewById(R.id.iv_video));
        Intent video = shadowOf(life).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        // The player is given the video's path.
        assertTrue(video.getStringExtra("playPath").endsWith("sketch3_bike.mp4"));
    }

    @Test
    public void aChildsSketchesAreAddedWithAPhotoEditedAndDeleted() throws Exception {
        LifesketchActivity life = openSketches();
        ListView list = life.findViewById(R.id.list);
        await(() -> count(list) == 2);
        clickRow(list, 1);
        DetailsketchActivity detail = next(life);
        ListView mine = detail.findViewById(R.id.list);
        await(() -> count(mine) == 1);

        tap(detail, R.id.tv_add);
        Intent add = shadowOf(detail).getNextStartedActivity();
        // From the child's screen the Intent carries "life" 2 and the child's id, 1001.
        assertEquals(2, add.getIntExtra("life", 0));
        assertEquals(1001, add.getIntExtra("id", 0));
        PushNewsActivity push = start(add);
        tap(push, R.id.iv_push_pic);
        // Choosing a picture starts a picker, whose result is faked below.
        tap(popup().getContentView().findViewById(R.id.tv_choose_pic));
        File photo = File.createTempFile("cat", ".jpg");
        // Any small file will do; these exact bytes are compared after the upload.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        // The picker's Intent is answered with the temp file's Uri, as a gallery would answer it.
        shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        publish(detail, add, push, "小明画了一只猫", "发布成功");
        await(() -> count(mine) == 2);
        Lifesketch cat = item(mine, 0);
        assertEquals("小明画了一只猫", cat.content);
        assertEquals("IMAGE", cat.attachList.get(0).attachmentType);
        try (InputStream in = new URL(cat.attachList.get(0).attachmentUrl).openStream()) {
            // The uploaded photo must come back byte for byte.
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // Row 1 is the older kite sketch; its change button opens PushNewsActivity with "life" 3,
        // to edit the sketch.
        tap(row(mine, 1).findViewById(R.id.iv_change));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(3, edit.getIntExtra("life", 0));
        publish(detail, edit, start(edit), "周末放风筝，风很大", "修改成功");
        await(() -> "周末放风筝，风很大".equals(item(mine, 1).content));
        // Editing the text keeps both of its attachments.
        assertEquals(2, item(mine, 1).attachList.size());

        // Row 0 is the cat sketch just added.
        tap(row(mine, 0).findViewById(R.id.iv_del));
        confirm();
        await(() -> count(mine) == 1 && server.find("lifesketches", "content", "小明画了一只猫") == null);
    }

    @Test
    public void closingAChildsSketchesBeforeTheyLoadedIsFine() throws Exception {
        HomeTest.loginToHome();
        refuseConnections();
        Lifesketch kite = new Lifesketch();
        kite.studentId = 1001;
        kite.studentName = "陈小明";
        Intent intent = new Intent().putExtra("lifesketch", kite);
        // the first load fails, so there is no list adapter yet when the screen is destroyed
        Robolectric.buildActivity(DetailsketchActivity.class, intent).setup().pause().stop().destroy();
    }

    /** Players made from now on fail on a call in a wrong state, as on a device (the default lets it pass). */
    private static void strictPlayers() {
        // Every player made after this gets EMULATE, so a call in the wrong state fails as it
        // would on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** Taps the view and waits for the worker thread the tap started (a voice's clip loads on one). */
    private static void tapAndJoin(View v) throws InterruptedException {
        // A snapshot of the live threads, so the threads the click starts can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        v.performClick();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default "Thread-" name are joined, for up to ten seconds
            // each.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(10000);
            }
        }
        // Then the main looper runs whatever the worker posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row's clip fails to load, then fails while playing; after each, the next tap plays it. */
    private static void voicePlaysAfterFailures(ListView list) throws InterruptedException {
        // Child indexes include header views, so the first data row is at getHeaderViewsCount().
        View row = list.getChildAt(list.getHeaderViewsCount()); // shown, so that what it posts runs
        DataSource clip = DataSource.toDataSource(item(list, 0).attachList.get(0).attachmentUrl);
        // Loading this clip throws, so the first tap fails while preparing.
        ShadowMediaPlayer.addException(clip, new IOException("unreachable"));
        View voice = row.findViewById(R.id.iv_voice);
        tapAndJoin(voice);
        // After the failure the progress bar is hidden again.
        assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());

        // Resetting clears the load exception, so the clip loads next time.
        ShadowMediaPlayer.resetStaticState();
        // A 12000 ms clip with an error scheduled at 1000 ms.
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(12000, 0);
        failing.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(clip, failing);
        ShadowToast.reset();
        Thread.sleep(500); // the row takes no second tap within 500 ms
        tapAndJoin(voice);
        awaitToast("开始播放");
        // Two seconds pass the error at one second.
        idle(2000);

        // A clip that plays cleanly, for the third tap.
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(12000, 0));
        ShadowToast.reset();
        Thread.sleep(500); // the row takes no second tap within 500 ms
        tapAndJoin(voice);
        awaitToast("开始播放");
    }

    @Test
    public void aVoiceThatFailedToLoadOrToPlayPlaysOnTheNextTap() throws Exception {
        strictPlayers();
        LifesketchActivity life = openSketches();
        ListView list = life.findViewById(R.id.list);
        await(() -> count(list) == 2);
        voicePlaysAfterFailures(list);

        // The first run called resetStaticState, so the strict setup is applied again before the
        // child's screen.
        strictPlayers();
        // Row 0's child opens with one sketch of its own.
        clickRow(list, 0);
        DetailsketchActivity detail = next(life);
        ListView mine = detail.findViewById(R.id.list);
        await(() -> count(mine) == 1);
        voicePlaysAfterFailures(mine);
    }

    @Test
    public void classAndStudentStripsBoundAgainHighlightOnlyTheChosenRow() {
        Context c = RuntimeEnvironment.getApplication();
        List<Classes> classes = new ArrayList<>();
        List<ClassesJc> classesJc = new ArrayList<>();
        List<StudentJc> students = new ArrayList<>();
        // Two names for each bean type, so every adapter has two rows.
        for (String name : new String[]{"大一班", "中二班"}) {
            classes.add(new Classes());
            classes.get(classes.size() - 1).classesName = name;
            classesJc.add(new ClassesJc());
            classesJc.get(classesJc.size() - 1).classesName = name;
            students.add(new StudentJc());
            students.get(students.size() - 1).studentName = name;
        }
        int yellow = c.getResources().getColor(R.color.yellow);
        int white = c.getResources().getColor(R.color.white);
        RecyclerView.Adapter[] adapters = {new ClssesListAdapter(c, classes, null),
                new ClssesListAdapter1(c, classesJc, null), new StudentlistAdapter(c, students, null)};
        for (RecyclerView.Adapter adapter : adapters) {
            // Each adapter gets its own activity and strip, so its rows are laid out and shown.
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView strip = new RecyclerView(screen);
            strip.setLayoutManager(new LinearLayoutManager(screen));
            strip.setAdapter(adapter);
            screen.setContentView(strip);
            idle(100);
            // one row view bound to one position after another, as when it is recycled
            RecyclerView.ViewHolder recycled = adapter.createViewHolder(strip, 0);
            adapter.bindViewHolder(recycled, 0);
            adapter.bindViewHolder(recycled, 1);
            // Nothing is chosen yet, so row 1 is white.
            assertEquals(white, name(recycled.itemView));
            // Tapping row 1's name in the strip chooses that row.
            tap(strip.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_classes_name));
            adapter.bindViewHolder(recycled, 0);
            // Bound back to row 0, the holder turns white again instead of keeping the tap's
            // yellow.
            assertEquals(white, name(recycled.itemView));
            adapter.bindViewHolder(recycled, 1);
            // Bound to the chosen row again, it is yellow.
            assertEquals(yellow, name(recycled.itemView));
        }
    }

    @Test
    public void aUserWithoutClassesCanRefreshAndLoadMore() {
        HomeActivity home = HomeTest.loginToHome();
        ParentInfo parent = ShareData.getUserInformation();
        // Saving the user with an empty classesList makes the screen open for a user with no
        // classes.
        parent.user.classesList.clear();
        ShareData.saveUserInformation(parent);
        LifesketchActivity life = start(openFromMyTab(home, R.id.life_sketch));
        // The test passes if neither call throws.
        life.onRefresh();
        life.onLoadMore();
    }

    private static Lifesketch sketch(String type, String... urls) {
        Lifesketch sketch = new Lifesketch();
        sketch.attachList = new ArrayList<>();
        for (String url : urls) {
            LifesketchAttach attach = new LifesketchAttach();
            attach.attachmentType = type;
            attach.attachmentUrl = url;
            // Each attachment gets a length of "1" to show.
            attach.timeLength = "1";
            sketch.attachList.add(attach);
        }
        return sketch;
    }

    @Test
    public void aSketchVoiceReplaysAndPlaysAfterAFailure() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every player made is collected, so the test can reach the one the adapter uses.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        String[] urls = {"http://127.0.0.1/song.amr", "http://127.0.0.1/bad.amr", "http://127.0.0.1/other.amr"};
        DataSource song = DataSource.toDataSource(urls[0]);
        DataSource bad = DataSource.toDataSource(urls[1]);
        DataSource other = DataSource.toDataSource(urls[2]);
        // song plays for 1000 ms, bad throws on load, and other fails at 500 ms.
        ShadowMediaPlayer.addMediaInfo(song, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addException(bad, new IOException("unreachable"));
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(1000, 0);
        failing.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(other, failing);
        Context c = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(c);
        DetailsketchAdapter1 adapter = new DetailsketchAdapter1(c, new ArrayList<>(List.of(
                sketch("AUDIO", urls[0]), sketch("AUDIO", urls[1]))));
        // The first player made is the one the adapter uses.
        MediaPlayer player = players.get(0);

        // The bad clip is tapped first, so the song's tap below must play after a failure.
        tap(adapter.getView(1, null, parent).findViewById(R.id.iv_voice));
        View voice = adapter.getView(0, null, parent).findViewById(R.id.iv_voice);
        tap(voice);
        assertTrue(player.isPlaying());
        // 1500 ms passes the song's 1000 ms end.
        idle(1500); // played to its end
        // A clip that has finished plays again on the next tap.
        tap(voice);
        assertTrue(player.isPlaying());

        // new rows: the same position plays its own clip, which fails while playing, then plays again
        adapter.addData(List.of(sketch("AUDIO", urls[2])));
        // After addData, position 0 plays the third clip, as the data source check shows.
        voice = adapter.getView(0, null, parent).findViewById(R.id.iv_voice);
        tap(voice);
        assertEquals(other, shadowOf(player).getDataSource());
        // 1000 ms passes the error at 500 ms, so the player stops.
        idle(1000);
        assertFalse(player.isPlaying());
        tap(voice);
        assertTrue(player.isPlaying());
        adapter.destory();
    }

    @Test
    public void sketchRowsBoundAgainShowOnlyTheirOwnAttachments() {
        Context c = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(c);
        DetailsketchAdapter adapter = new DetailsketchAdapter(c, List.of(sketch("IMAGE", "a.jpg", "b.jpg"),
                sketch("AUDIO", "song.mp3"), sketch("IMAGE", "cat.jpg")));
        // Sketch 0's inner list holds its two photos.
        RecyclerView kite = adapter.getView(0, null, parent).findViewById(R.id.content_view);
        // The row drawn for sketch 2 is then reused as the convertView.
        View row = adapter.getView(2, null, parent);
        assertEquals(2, kite.getAdapter().getItemCount());
        adapter.getView(0, row, parent);
        // Rebinding to sketch 0 must not add a second item decoration; the count stays 1.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.content_view)).getItemDecorationCount());
        adapter.getView(1, row, parent);
        // Bound to the audio sketch, the row hides the image area and shows the voice area.
        assertEquals(View.GONE, row.findViewById(R.id.imagell).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.voicell).getVisibility());

        // a photo grid given new photos shows their own praise flags
        Accessory praised = new Accessory();
        praised.setPraiseFlag(true);
        GridAdapter grid = new GridAdapter(c, null, new ArrayList<>(List.of(praised)), false, true);
        View good = grid.getView(0, null, parent).findViewById(R.id.widget_accessory_grid_item_good_iv);
        // getCreatedFromResId tells which drawable the background came from: the praised image
        // here.
        assertEquals(R.drawable.good_pre, shadowOf(good.getBackground()).getCreatedFromResId());
        // Given an accessory that is not praised, the same position must switch back to the plain
        // image.
        grid.setData(new ArrayList<>(List.of(new Accessory())), true);
        good = grid.getView(0, null, parent).findViewById(R.id.widget_accessory_grid_item_good_iv);
        assertEquals(R.drawable.good, shadowOf(good.getBackground()).getCreatedFromResId());
    }
}
