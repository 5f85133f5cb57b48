/*
 * Walks through each School tab job from the home screen's grid against the ServerTestBase server:
 * the school introduction, photo albums with likes and sharing, daily recipes, notices with
 * images, audio and video, and the headmaster mailbox with reading, replying, writing and
 * deleting. The static helpers are shared with SchoolTabErrorsTest. open chains a grid tap, next
 * and build, so a test gets the started activity already through setup. next consumes the shadow's
 * queue of started activities, so each call returns the one after. The lists wrap their adapters
 * in HeaderViewListAdapter, so count, rows and row read the wrapped adapter to leave out the
 * header and footer.
 */
package com.galteria.education.parent.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.adapter.MainGridAdapter;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.school.HeadmasterMailActivity1;
import com.galteria.education.parent.ui.school.SchollPhoneAddModifyActivity;
import com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity;
import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.ui.school.schoolfood.SchoolDailyFoodActivity;
import com.galteria.education.parent.ui.school.schoolinfo.SchoolIntroduceActivity;
import com.galteria.education.parent.ui.school.schoolmasteremail.CreateEmailActivity;
import com.galteria.education.parent.ui.school.schoolmasteremail.HeadmasterMailActivity;
import com.galteria.education.parent.ui.school.schoolmasteremail.MaterEmailDetailActivity;
import com.galteria.education.parent.ui.school.schoolmasteremail.ReplyEmailActivity;
import com.galteria.education.parent.ui.school.schoolnotice.SchoolNewsActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoDetailActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity1;
import com.galteria.education.parent.utils.play.PlayVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The School tab's jobs, reached from the grid on the home screen, against the stand-in server.
 */
public class SchoolTabTest extends ServerTestBase {

    /** Taps the School tab's grid cell on the home screen and builds the screen it starts. */
    static <T extends Activity> T open(HomeActivity home, int cell, Class<T> cls) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The School tab is the pager adapter's item 0, and its fragment's view holds the grid of
        // cells.
        Fragment tab = ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        GridView grid = tab.getView().findViewById(R.id.gv_school);
        // Idling first lets the tab put its grid adapter in place; the assertion fails early if
        // the grid is not ready.
        idle(100);
        assertTrue(grid.getAdapter() instanceof MainGridAdapter);
        // The cell index serves as both position and id. The tests use 0 for the introduction, 1
        // for albums, 2 for food, 3 for notices and 4 for the mailbox.
        grid.performItemClick(null, cell, cell);
        return build(cls, next(home));
    }

    static Intent next(Activity from) {
        // This consumes the queued intent. A null means the tap started nothing, and the assertion
        // reports it here rather than as a later NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Checking the component first catches a tap that started the wrong screen before that
        // screen is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The data rows of an XListView (without its header and footer); 0 before the first answer. */
    static int count(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list has no adapter before its first answer, so 0 is returned. After that, the wrapped
        // adapter's count leaves out the header and footer.
        return a == null ? 0 : rows(list).getCount();
    }

    static ListAdapter rows(ListView list) {
        // The cast holds only while the list keeps its header or footer, because ListView wraps
        // its adapter only in that case.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static View row(ListView list, int i) {
        // A fresh row view is built from the adapter rather than taken from the screen, so rows
        // that are not laid out can still be read.
        return rows(list).getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void schoolIntroductionShowsTheSchoolsInformation() {
        SchoolIntroduceActivity intro = open(HomeTest.loginToHome(), 0, SchoolIntroduceActivity.class);
        await(() -> "阳光实验幼儿园".equals(text(intro.getWindow().getDecorView(), R.id.tv_school_name)));
        assertEquals("阳光实验幼儿园简介", text(intro.getWindow().getDecorView(), R.id.tv_school_title));
        assertTrue(text(intro.getWindow().getDecorView(), R.id.tv_school_content).startsWith("阳光实验幼儿园创办于2005年"));
        String info = text(intro.getWindow().getDecorView(), R.id.tv_school_info);
        // Passing info as the message prints the whole text when the author or read-count part
        // does not match.
        assertTrue(info, info.startsWith("王芳") && info.endsWith("阅读 27"));
    }

    @Test
    public void albumsTheirPhotosAndAPhotoWithItsLikesAndShare() {
        SchoolPhotoActivity albums = open(HomeTest.loginToHome(), 1, SchoolPhotoActivity.class);
        ListView list = albums.findViewById(R.id.content_view);
        await(() -> count(list) == 4); // 8 albums, two a row, newest first
        View first = row(list, 0);
        assertEquals("六一儿童节", text(first, R.id.school_pic_grid_item_title_tv));
        assertEquals("春季运动会", text(first, R.id.school_pic_grid_item_title_tv1));
        assertEquals("3张", text(first, R.id.tv_num_photo1));
        // Load-more adds a fifth row of albums, and refresh goes back to the first page of four
        // rows.
        albums.onLoadMore();
        await(() -> count(list) == 5);
        albums.onRefresh();
        await(() -> count(list) == 4);

        // imv_iv1 is the right-hand album of the first row.
        first.findViewById(R.id.school_pic_grid_item_imv_iv1).performClick();
        SchoolPhotoDetailActivity album = build(SchoolPhotoDetailActivity.class, next(albums));
        GridView photos = album.findViewById(R.id.content_view_detail);
        await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3);
        // Position 1 opens the album's second photo, and the viewer starts on it.
        photos.performItemClick(null, 1, 1);
        Intent shown = next(album);
        SchoolViewPhotoActivity1 viewer = build(SchoolViewPhotoActivity1.class, shown);

        // photo 2: liked by this parent and by a teacher
        TextView likes = viewer.findViewById(R.id.tv_num_like);
        ImageView like = viewer.findViewById(R.id.iv_like);
        assertEquals("2赞", likes.getText().toString());
        // The drawable's source resource tells the liked icon apart from the unliked one.
        assertEquals(R.drawable.ic_dianzan_a, shadowOf(like.getDrawable()).getCreatedFromResId());
        // Tapping like on a liked photo unlikes it, so the server keeps only one like for photo 2.
        like.performClick();
        awaitToast("取消点赞");
        assertEquals("1赞", likes.getText().toString());
        assertEquals(R.drawable.ic_dianzan_b, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(1, server.findAll("photoLikes", "photoId", 2).size());
        // The row around the icon also toggles the like; liking again brings the count back to 2
        // on the server and on screen.
        viewer.findViewById(R.id.likell).performClick();
        awaitToast("点赞成功");
        assertEquals("2赞", likes.getText().toString());
        assertEquals(2, server.findAll("photoLikes", "photoId", 2).size());
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Swiping to the first photo shows that photo's own count and icon: 1 like, not liked by
        // this parent.
        assertEquals("1赞", likes.getText().toString());
        assertEquals(R.drawable.ic_dianzan_b, shadowOf(like.getDrawable()).getCreatedFromResId());

        // share panel: the ShareSDK stand-in shares nothing; Back closes the panel first
        View panel = viewer.findViewById(R.id.shareRl);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.shareLl).getVisibility());
        viewer.findViewById(R.id.iv_share).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        viewer.findViewById(R.id.weixin_share).performClick();
        viewer.findViewById(R.id.sina_share).performClick();
        idle(10);
        // While the panel is open, onKeyDown consumes Back by hiding the panel, and the viewer
        // stays open.
        assertTrue(viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(viewer.isFinishing());
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        assertTrue(pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0))); // pages again
        pages.getChildAt(0).performClick(); // a tap on the photo goes back
        assertTrue(viewer.isFinishing());
        // Leaving through a photo tap finishes the viewer with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        // the album's other viewer: a like after a swipe goes to the photo then shown
        SchoolViewPhotoActivity other = Robolectric.buildActivity(SchoolViewPhotoActivity.class,
                new Intent(shown).setClass(album, SchoolViewPhotoActivity.class)).setup().get();
        ((ViewPager) other.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Earlier toasts are cleared, so the toast awaited below can only come from this like.
        ShadowToast.reset();
        other.findViewById(R.id.Linear_like1).performClick();
        // position follows the pager, so after the swipe it is 0 and the like goes to photoList
        // entry 0.
        assertEquals(0, other.position);
        awaitToast("点赞成功");
        assertEquals(1, other.photoList.get(0).isLike);
        // The server then holds two likes for that photo's id, one of them from this parent.
        assertEquals(2, server.findAll("photoLikes", "photoId", other.photoList.get(0).photoId).size());
    }

    @Test
    public void dailyRecipesFromTodayWithLoadMoreAddingThePage() {
        SchoolDailyFoodActivity food = open(HomeTest.loginToHome(), 2, SchoolDailyFoodActivity.class);
        ListView list = food.findViewById(R.id.list);
        // The first page holds 10 days, starting with today's row at index 0.
        await(() -> count(list) == 10);
        View today = row(list, 0);
        assertEquals("2025-06-16", text(today, R.id.tv_meal_time));
        assertEquals("星期一", text(today, R.id.tv_meal_weekday));
        // Each meal takes one line: a bullet, the meal name and its dishes, ended by CRLF.
        assertEquals("● 早餐：牛奶、玉米\r\n● 午餐：米饭、西兰花炒肉\r\n● 午点：芒果\r\n", text(today, R.id.tv_meal_content));
        food.onLoadMore();
        // Load-more appends one older day at index 10 and keeps today first.
        await(() -> count(list) == 11);
        assertEquals("2025-06-16", text(row(list, 0), R.id.tv_meal_time));
        assertEquals("2025-06-02", text(row(list, 10), R.id.tv_meal_time));
        // Refresh reloads only the first page, which brings the list back to 10 rows.
        food.onRefresh();
        await(() -> count(list) == 10);
    }

    @Test
    public void noticesPageAndANoticeShowsTextImagesAudioAndVideo() {
        // Every audio source reports 12000 ms, which the voice label shows as 12s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        SchoolNewsActivity notices = open(HomeTest.loginToHome(), 3, SchoolNewsActivity.class);
        ListView list = notices.findViewById(R.id.list);
        await(() -> count(list) == 10);
        assertEquals("六一儿童节活动安排", text(row(list, 0), R.id.tv_school_news_title111));
        assertEquals("王芳", text(row(list, 0), R.id.tv_school_news_user));
        notices.onLoadMore();
        await(() -> count(list) == 11);
        idle(100);
        assertEquals(13, list.getCount()); // the list itself now holds the 11th row (plus header and footer)
        assertEquals("寒假放假通知", text(row(list, 10), R.id.tv_school_news_title111));

        // Position 1 is the first notice, after the header at position 0.
        list.performItemClick(null, 1, 0);
        SchoolNewsDetailsActivity detail = build(SchoolNewsDetailsActivity.class, next(notices));
        TextView voice = detail.findViewById(R.id.tv_school_news_details_voice);
        await(() -> " 播放录音(12s)".equals(voice.getText().toString()));
        assertEquals("六一儿童节活动安排", text(detail.getWindow().getDecorView(), R.id.tv_school_news_details_title));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_school_news_details_content).startsWith("6月1日上午"));
        awaitLoaded();
        // Opening the notice raised its read count on the server to 4.
        assertEquals(4, server.find("notices", "noticeId", 1).getIntValue("readCount"));

        // images: a grid of two; a tap opens the photo viewer at that image
        RecyclerView images = detail.findViewById(R.id.gridView);
        assertEquals(2, images.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its children before getChildAt reads them.
        idle(100);
        images.getChildAt(1).performClick();
        Intent photo = next(detail);
        // The tapped image's index travels as position, so the viewer opens on that same image.
        assertEquals(1, photo.getIntExtra("position", -1));
        SchoolNoticePhotoActivity viewer = build(SchoolNoticePhotoActivity.class, photo);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());

        // audio plays in place
        detail.findViewById(R.id.voice).performClick();
        idle(10);
        // mPlayer is read by reflection because the player's state can only be checked on the
        // object itself.
        MediaPlayer player = ReflectionHelpers.getField(detail, "mPlayer");
        assertTrue(player.isPlaying());
        // a clip that fails to load leaves the player reset, not released: it plays on the next tap (as on
        // a device, a released player would refuse every call)
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The notice's first audio URL is the clip whose next load is made to fail.
        String clip = ReflectionHelpers.<List<String>>getField(detail, "audatas").get(0);
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip), new IOException("unreadable"));
        detail.findViewById(R.id.voice).performClick(); // stops
        detail.findViewById(R.id.voice).performClick(); // fails to load
        // Resetting the static state removes the queued exception and the media info, so the
        // 12-second info is set again before the third tap loads the clip.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        detail.findViewById(R.id.voice).performClick();
        idle(10);
        // The same player object plays again, which shows the failed load left it usable.
        assertTrue(player.isPlaying());

        // video opens the player
        detail.findViewById(R.id.Video1).performClick();
        Intent play = next(detail);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The video's path reaches the player screen in the playPath extra.
        assertTrue(play.getStringExtra("playPath").endsWith("notice1_video.mp4"));
    }

    @Test
    public void mailboxPagesAndALetterIsReadAnsweredAndDeleted() {
        HeadmasterMailActivity box = open(HomeTest.loginToHome(), 4, HeadmasterMailActivity.class);
        ListView list = box.findViewById(R.id.list);
        await(() -> count(list) == 10);
        View first = row(list, 0);
        assertEquals("关于午睡", text(first, R.id.tv_class_message_title));
        assertEquals("陈静", text(first, R.id.tv_class_message_user));
        // Row 0 is the newest letter, and its tu marker is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tu).getVisibility()); // an answer not yet read
        box.onLoadMore();
        await(() -> count(list) == 11);

        // Position 1 with id 0 opens the first letter.
        list.performItemClick(null, 1, 0);
        Intent opened = next(box);
        MaterEmailDetailActivity letter = build(MaterEmailDetailActivity.class, opened);
        ListView thread = letter.findViewById(R.id.list);
        await(() -> thread.getAdapter() != null && thread.getAdapter().getCount() == 2);
        // The thread shows the letter and one answer, and the answer row at index 1 names its
        // sender.
        assertEquals("发件人:   周校长", text(thread.getAdapter().getView(1, null, thread), R.id.tv_class_message_user));
        // Opening the letter marks it read on the server.
        assertEquals(1, server.find("mails", "emailId", 1).getIntValue("isReaded"));

        letter.findViewById(R.id.tv_repley_content).performClick();
        Intent answering = next(letter);
        ReplyEmailActivity reply = build(ReplyEmailActivity.class, answering);
        assertEquals("关于午睡", text(reply.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) reply.findViewById(R.id.tv_content)).setText("谢谢校长");
        reply.findViewById(R.id.tv_send_msg).performClick();
        awaitToast("发送成功！");
        assertTrue(reply.isFinishing());
        // The reply is stored under letter 1 through its parentId.
        assertEquals(1, server.find("mails", "content", "谢谢校长").getIntValue("parentId"));
        // Delivering result code 3 to the detail screen reloads the thread, which then shows the
        // reply as a third entry.
        shadowOf(letter).receiveResult(answering, 3, null);
        await(() -> thread.getAdapter().getCount() == 3);
        assertEquals("谢谢校长", text(thread.getAdapter().getView(2, null, thread), R.id.tv_class_message_content));

        // Delete asks for confirmation. Confirming removes letter 1 and its replies on the server
        // and then finishes the screen.
        letter.findViewById(R.id.btn_commit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(letter::isFinishing);
        assertNull(server.find("mails", "emailId", 1));
        assertTrue(server.findAll("mails", "parentId", 1).isEmpty());
        // RESULT_OK back at the mailbox reloads it, so the next remaining letter comes first.
        shadowOf(box).receiveResult(opened, Activity.RESULT_OK, null);
        await(() -> "校车时间".equals(text(row(list, 0), R.id.tv_class_message_title)));
    }

    @Test
    public void aNewLetterAndAMultiDeleteInEditMode() {
        HeadmasterMailActivity box = open(HomeTest.loginToHome(), 4, HeadmasterMailActivity.class);
        ListView list = box.findViewById(R.id.list);
        await(() -> count(list) == 10);
        box.findViewById(R.id.tv_create_msg).performClick();
        Intent writing = next(box);
        CreateEmailActivity create = build(CreateEmailActivity.class, writing);
        ((EditText) create.findViewById(R.id.tv_title)).setText("新学期建议");
        ((EditText) create.findViewById(R.id.tv_content)).setText("希望增加户外活动。");
        create.findViewById(R.id.tv_send_msg).performClick();
        awaitToast("发送成功！");
        assertTrue(create.isFinishing());
        // A new letter, unlike a reply, is stored with parentId -1.
        assertEquals(-1, server.find("mails", "title", "新学期建议").getIntValue("parentId"));
        // RESULT_OK from the writing screen reloads the mailbox, which puts the new letter at the
        // top.
        shadowOf(box).receiveResult(writing, Activity.RESULT_OK, null);
        await(() -> "新学期建议".equals(text(row(list, 0), R.id.tv_class_message_title)));

        TextView edit = box.findViewById(R.id.tv_bianji);
        // Edit mode switches the button text and makes item clicks select rows instead of opening
        // them.
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        idle(100);
        // The real child views are passed with each click; child 0 and position 0 belong to the
        // header.
        list.performItemClick(list.getChildAt(1), 1, 0); // the new letter
        list.performItemClick(list.getChildAt(2), 2, 1); // 关于午睡
        box.findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        // The deletes finish asynchronously, so the server is polled until both letters are gone,
        // while letter 3 is kept.
        await(() -> server.find("mails", "title", "新学期建议") == null && server.find("mails", "emailId", 1) == null);
        assertNotNull(server.find("mails", "emailId", 3));
        // After the delete, the screen leaves edit mode and the button text is restored.
        assertEquals("编辑", edit.getText().toString());
        box.onRefresh(); // the screen refreshed at once, maybe before the deletes were done
        await(() -> "校车时间".equals(text(row(list, 0), R.id.tv_class_message_title)));
    }

    @Test
    public void theTwoUnreachedSchoolScreensOpenTheirLayouts() {
        // Neither screen is reached from the grid, so each is built directly and only checked for
        // its layout.
        SchollPhoneAddModifyActivity phone = Robolectric.buildActivity(SchollPhoneAddModifyActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) phone.findViewById(android.R.id.content)).getChildCount());
        HeadmasterMailActivity1 mail = Robolectric.buildActivity(HeadmasterMailActivity1.class).setup().get();
        assertNotNull(mail.findViewById(R.id.list));
    }
}
