/*
 * Drives the older screens of the parent app under Robolectric against the server kept by
 * ServerTestBase, checking both what each screen shows and what it writes back to the server's
 * tables. Each test first logs in through HomeTest.loginToHome, which leaves a session the screens
 * read, and some tests then put another account into Session to act as it. Screens are built
 * either directly from an intent or from the intent the previous screen started, through next,
 * which takes that started intent. The base class's await, idle, awaitAnswers and awaitToast
 * helpers let background requests finish before assertions run. closeTheServer changes a global
 * system property, so later requests in that test go to a port with no listener.
 */
package com.galteria.education.parent.soap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.model.Clock;
import com.galteria.education.parent.model.EmailBox;
import com.galteria.education.parent.model.Evaluate;
import com.galteria.education.parent.model.LeaveMessage;
import com.galteria.education.parent.model.News;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.model.TeacherNews;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.classes.ClassPhotoDetailActivity;
import com.galteria.education.parent.ui.classes.ClassesInDetailsActivity;
import com.galteria.education.parent.ui.classes.ClassesInOrOutDetailActivity;
import com.galteria.education.parent.ui.classes.ClassesLeaveMessageActivity;
import com.galteria.education.parent.ui.classes.ClassesMessageDetailActivity;
import com.galteria.education.parent.ui.classes.ClassesNewsDetailsActivity;
import com.galteria.education.parent.ui.school.SchoolMasterDetailActivity;
import com.galteria.education.parent.ui.school.SchoolMasterEmailActivity;
import com.galteria.education.parent.ui.school.SchoolNewsWriteActivity;
import com.galteria.education.parent.ui.school.TeacherNewsActivity;
import com.galteria.education.parent.ui.school.TeacherNewsDetailsActivity;
import com.galteria.education.parent.ui.school.TeacherNewsWriteActivity;
import com.galteria.education.parent.ui.school.TeacherReceiveFragment;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older SOAP screens, part 2: the headmaster's mailbox row, teacher notices, class messages, the
 * homework and notice details, in/out records and album photos, against the stand-in.
 */
public class OlderSoapScreensTest extends ServerTestBase {

    /** A record of the server as the model the screens take. */
    private <T> T model(String table, String key, Object id, Class<T> type) {
        // Turns the fastjson record found by table, key and id back into JSON text and parses it
        // with Gson, so the model's field names must match the record's keys; Gson drops keys the
        // model has no field for.
        return new Gson().fromJson(server.find(table, key, id).toJSONString(), type);
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and any requests started in those callbacks exist when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Intent.putExtra has separate Serializable and Parcelable overloads; these two helpers mirror
     * them, and call sites cast a model to Parcelable to pick the second.
     */
    private static <A extends Activity> A open(Class<A> screen, String key, Serializable extra) {
        return open(screen, new Intent().putExtra(key, extra));
    }

    private static <A extends Activity> A open(Class<A> screen, String key, Parcelable extra) {
        return open(screen, new Intent().putExtra(key, extra));
    }

    /** Builds the screen the activity started last. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity from, Class<A> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be taken once; it gives null when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the tap started another screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view lets the same lookup serve both a whole activity and a
        // single row view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A list's own adapter, without its header and footer rows. */
    private static Adapter rows(ListView list) {
        // ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added,
        // so counts and items read from the list itself include those rows; unwrapping leaves only
        // data rows.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    private static void tapRow(ListView list, int i) {
        // Click positions count header rows while data indices do not: with one header, data row 0
        // is clicked at position 1. The row view passed is null.
        list.performItemClick(null, i + list.getHeaderViewsCount(), rows(list).getItemId(i));
    }

    /** The list of tab i of the teacher notices screen. */
    private static View tab(TeacherNewsActivity news, int i) {
        ViewPager pager = news.findViewById(R.id.view_pager);
        // Returns the root view of the fragment the pager adapter gives for tab i.
        return ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void closeTheServer() throws Exception {
        int port;
        // Port 0 asks the system for any free port; try-with-resources closes the socket right
        // away, leaving that port with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The tests that call this then expect the screens' next requests to fail with the
        // connection-failure toast.
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/emp/");
    }

    @Test
    public void theMailboxRowLeadsToALetterWhoseRepliesShowAndTakeAnother() {
        HomeActivity home = HomeTest.loginToHome();
        // The mailbox entry sits on the first home tab's view; tapping it starts the mailbox
        // screen that next then takes up.
        ViewPager pager = home.findViewById(R.id.view_pager);
        ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.rltt_master_email).performClick();
        SchoolMasterEmailActivity mailbox = next(home, SchoolMasterEmailActivity.class);
        ListView letters = mailbox.findViewById(R.id.list);
        // The first page must hold exactly 10 letters; the null check covers the time before the
        // list gets its adapter.
        await(() -> rows(letters) != null && rows(letters).getCount() == 10);
        tapRow(letters, 0);

        SchoolMasterDetailActivity letter = next(mailbox, SchoolMasterDetailActivity.class);
        ViewGroup replies = letter.findViewById(R.id.reply_common_list);
        // Replies are added as child views of this group, not through an adapter, so its child
        // count is the reply count.
        await(() -> replies.getChildCount() == 1);
        assertEquals("关于午睡", text(letter, R.id.tv_class_message_title));
        assertEquals("周校长", text(replies.getChildAt(0), R.id.tv_class_message_reply_user));
        // Opening a letter marks it read on the server, setting isReaded to 1.
        assertEquals(1, server.find("mails", "emailId", 1).getIntValue("isReaded"));

        type(letter, R.id.et_classes_message_content_input, "谢谢校长！");
        letter.findViewById(R.id.tv_classes_message_reply_send).performClick();
        awaitToast("留言成功");
        await(() -> replies.getChildCount() == 2);
        assertEquals("陈静", text(replies.getChildAt(1), R.id.tv_class_message_reply_user));
        // The reply is stored as a new row of the same mails table, linked to the letter by
        // parentId 1 and carrying presidentId 100.
        JSONObject reply = server.find("mails", "content", "谢谢校长！");
        assertEquals(1, reply.getIntValue("parentId"));
        assertEquals(100, reply.getIntValue("presidentId"));
    }

    @Test
    public void teacherNoticesPageAndARowOpensTheEditorThatSavesIt() {
        HomeTest.loginToHome();
        // Puts user 103 into the session in place of the logged-in parent, so the screen loads
        // that user's received and sent notices.
        Session.setUser(model("users", "userId", 103, SysUser.class));
        TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class).setup().get();
        // Idling lets the pager create both tab fragments, whose views tab reads next.
        idle(100);
        AutoLoadListView received = tab(news, 0).findViewById(R.id.list);
        AutoLoadListView sent = tab(news, 1).findViewById(R.id.list);
        await(() -> rows(received).getCount() >= 10 && rows(sent).getCount() == 2);
        // Reports a scroll in which every row is visible, first visible 0 and visible count equal
        // to the total; the auto-loading list answers by fetching the next page, taking the count
        // from 10 to 11.
        received.onScroll(received, 0, received.getCount(), received.getCount());
        await(() -> rows(received).getCount() == 11);
        assertEquals("期末总结", ((TeacherNews) rows(received).getItem(0)).getNewsTitle());
        // getView with a null convertView builds a fresh row, so the check does not depend on
        // which rows the list has laid out.
        assertEquals("张丽", text(rows(received).getView(0, null, received), R.id.tv_school_news_user));

        tapRow(sent, 0);
        // A sent row opens the writer in edit mode: the started intent carries type 2 and modify
        // true.
        Intent edit = shadowOf(news).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("type", 0));
        assertTrue(edit.getBooleanExtra("modify", false));
        // The writer is built from that very intent, so it opens filled with the notice's current
        // title.
        SchoolNewsWriteActivity writer = open(SchoolNewsWriteActivity.class, edit);
        assertEquals("乐器借用", text(writer, R.id.et_teacher_news_write_title));
        type(writer, R.id.et_teacher_news_write_title, "乐器借用登记");
        writer.findViewById(R.id.header_send).performClick();
        awaitToast("修改成功");
        // A successful save finishes the writer.
        assertTrue(writer.isFinishing());
        assertEquals("乐器借用登记", server.find("teacherNotices", "noticeId", "13").getString("newsTitle"));
    }

    @Test
    public void theActionSheetDeletesTheRowItWasShownForAndAFailedRefreshStopsItsSpinner() throws Exception {
        HomeTest.loginToHome();
        Session.setUser(model("users", "userId", 103, SysUser.class));
        TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class).setup().get();
        idle(100);
        AutoLoadListView received = tab(news, 0).findViewById(R.id.list);
        await(() -> rows(received).getCount() >= 10);
        // Waiting for every pending answer keeps a late page load from changing the count read
        // next.
        awaitAnswers();
        int shown = rows(received).getCount();
        // The first two items are kept to tell afterwards which row the delete removed.
        TeacherNews first = (TeacherNews) rows(received).getItem(0);
        TeacherNews second = (TeacherNews) rows(received).getItem(1);
        TeacherReceiveFragment fragment = (TeacherReceiveFragment) ((HomeFragmentPagerAdapter)
                ((ViewPager) news.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        // Shows the sheet for data index 1, the second row, not the first.
        fragment.showActionSheet(1);
        idle(10);
        // The delete action is the first child of the first child of the dialog's content view.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick(); // 删除
        awaitToast("删除成功");
        // Only the row the sheet was shown for is gone, from the server and from the list; the
        // first row keeps index 0.
        assertNull(server.find("teacherNotices", "noticeId", second.getNoticeId()));
        assertEquals(shown - 1, rows(received).getCount());
        assertEquals(first, rows(received).getItem(0));

        closeTheServer();
        SwipeRefreshLayout swipe = tab(news, 0).findViewById(R.id.swipe_container);
        // onRefresh is called directly with no swipe gesture, so the spinner is turned on by hand;
        // the failed request must turn it off.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        awaitToast("网络连接失败");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void theAddButtonWritesANewTeacherNoticeThatItsDetailShows() {
        HomeTest.loginToHome();
        Session.setUser(model("users", "userId", 103, SysUser.class));
        TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class).setup().get();
        // The add button starts the writer; next checks the started screen is
        // SchoolNewsWriteActivity.
        news.findViewById(R.id.header_add).performClick();
        TeacherNewsWriteActivity writer = next(news, SchoolNewsWriteActivity.class);
        type(writer, R.id.et_teacher_news_write_title, "钢琴调音");
        type(writer, R.id.et_teacher_news_write_content, "周五下午音乐室钢琴调音，暂停使用。");
        writer.findViewById(R.id.header_send).performClick();
        awaitToast("发布成功");
        assertTrue(writer.isFinishing());
        JSONObject notice = server.find("teacherNotices", "newsTitle", "钢琴调音");
        // The new notice carries the session user's id 103 and typeId 2, the type the edit intent
        // also carried.
        assertEquals(103, notice.getIntValue("userId"));
        assertEquals(2, notice.getIntValue("typeId"));

        // The detail screen gets the notice as a News model read back from the server, so it shows
        // what was stored.
        TeacherNewsDetailsActivity detail = open(TeacherNewsDetailsActivity.class, "news",
                model("teacherNotices", "noticeId", notice.get("noticeId"), News.class));
        assertEquals("钢琴调音", text(detail, R.id.tv_teacher_news_details_title));
        assertEquals("周五下午音乐室钢琴调音，暂停使用。", text(detail, R.id.tv_teacher_news_details_content));
    }

    @Test
    public void aMessageGoesToATeacherOfTheChildAndItsThreadTakesAReply() {
        HomeTest.loginToHome();
        ClassesLeaveMessageActivity write = Robolectric.buildActivity(ClassesLeaveMessageActivity.class).setup().get();
        Spinner teachers = write.findViewById(R.id.sp_choose_teacher);
        // The spinner gets its adapter only once the teacher list has loaded.
        await(() -> teachers.getAdapter() != null);
        assertEquals(3, teachers.getAdapter().getCount());
        // Submitting with the default selection is refused with a toast and sends nothing.
        write.findViewById(R.id.header_submit).performClick();
        awaitToast("请选择老师");
        teachers.setSelection(2);
        // Idling lets the spinner's selection reach the screen before the next submit.
        idle(100);
        assertEquals("王芳", teachers.getSelectedItem());
        type(write, R.id.et_classes_leavemessage_write_title, "音乐课");
        type(write, R.id.et_classes_leavemessage_write_content, "小明很喜欢音乐课，谢谢王老师。");
        write.findViewById(R.id.header_submit).performClick();
        awaitToast("留言成功");
        assertTrue(write.isFinishing());
        JSONObject sent = server.find("messages", "title", "音乐课");
        // The message goes to receiveId 103 and starts a new thread, parentId 0.
        assertEquals(103, sent.getIntValue("receiveId"));
        assertEquals(0, sent.getIntValue("parentId"));

        // The thread opened is seed message 11, not the one just sent.
        ClassesMessageDetailActivity thread = open(ClassesMessageDetailActivity.class, "message",
                model("messages", "messageId", 11, LeaveMessage.class));
        ViewGroup replies = thread.findViewById(R.id.reply_common_list);
        await(() -> replies.getChildCount() == 2);
        assertEquals("张丽", text(replies.getChildAt(0), R.id.tv_class_message_reply_user));
        assertEquals("不客气，小明很棒！", text(replies.getChildAt(0), R.id.tv_class_message_reply_content));
        // Opening the thread marks it read on the server.
        assertEquals(1, server.find("messages", "messageId", 11).getIntValue("isReaded"));
        // The first send already showed a toast with the same success text, which would satisfy
        // the next awaitToast at once.
        ShadowToast.reset();
        type(thread, R.id.et_classes_message_content_input, "谢谢张老师！");
        thread.findViewById(R.id.tv_classes_message_reply_send).performClick();
        awaitToast("留言成功");
        await(() -> replies.getChildCount() == 3);
        // The reply joins the thread through parentId 11.
        assertEquals(11, server.find("messages", "content", "谢谢张老师！").getIntValue("parentId"));
    }

    @Test
    public void itsSenderEditsAHomeworkAndANoticeDetailCountsARead() {
        HomeTest.loginToHome();
        Evaluate homework = model("dailyworks", "newsId", 1, Evaluate.class);
        ClassesNewsDetailsActivity seen = open(ClassesNewsDetailsActivity.class, "evaluate", (Parcelable) homework);
        // Opened by the logged-in parent without modify, the edit button is hidden.
        assertEquals(View.GONE, seen.findViewById(R.id.header_add).getVisibility());

        // As user 101 and with modify true, tapping the edit button lets the title be changed, and
        // submit saves it to dailyworks record 1.
        Session.setUser(model("users", "userId", 101, SysUser.class));
        ClassesNewsDetailsActivity detail = open(ClassesNewsDetailsActivity.class,
                new Intent().putExtra("evaluate", (Parcelable) homework).putExtra("modify", true));
        assertEquals("背诵古诗《春晓》", text(detail, R.id.tv_school_news_details_title));
        detail.findViewById(R.id.header_add).performClick();
        type(detail, R.id.tv_school_news_details_title, "背诵古诗《静夜思》");
        detail.findViewById(R.id.header_submit).performClick();
        awaitToast("修改成功");
        assertTrue(detail.isFinishing());
        assertEquals("背诵古诗《静夜思》", server.find("dailyworks", "newsId", 1).getString("title"));

        ClassesInDetailsActivity notice = open(ClassesInDetailsActivity.class, "news",
                model("notices", "noticeId", 2, News.class));
        assertEquals("端午节放假通知", text(notice, R.id.tv_school_news_details_title));
        // The read count is raised by a request the notice screen sends when it opens; awaitLoaded
        // waits for it before readCount is checked to be 1.
        awaitLoaded();
        assertEquals(1, server.find("notices", "noticeId", 2).getIntValue("readCount"));
    }

    @Test
    public void anInOrOutRecordShowsFromThePushAndFromAList() {
        HomeTest.loginToHome();
        ClassesInOrOutDetailActivity pushed = open(ClassesInOrOutDetailActivity.class,
                new Intent().putExtra("content", "{\"type\":\"InCar\",\"id\":2}"));
        await(() -> "上车".equals(text(pushed, R.id.tv_classes_in_out_type)));
        assertEquals("陈小明", text(pushed, R.id.tv_classes_in_out_studentName));
        assertEquals("2025-05-12 16:40:00", text(pushed, R.id.tv_classes_in_out_time));
        String photo = server.find("clocks", "id", 2).getString("photoStr");
        // Universal Image Loader's memory cache keys are the image URI followed by a size suffix,
        // so a key starting with the photo URL means the photo was loaded.
        await(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(photo)));

        // a listed record's photo path is the server's relative path; this one is already loaded
        Clock clock = new Gson().fromJson("{\"studentName\":\"陈小明\",\"time\":\"2025-05-12 08:05:00\",\"marking\":\"1\","
                + "\"temperature\":\"" + photo.substring(server.root().length() + 1) + "\"}", Clock.class);
        ClassesInOrOutDetailActivity listed = open(ClassesInOrOutDetailActivity.class, "inorout", clock);
        // A listed record with marking "1" shows the school-entry label.
        assertEquals("入校", text(listed, R.id.tv_classes_in_out_type));
        assertEquals("2025-05-12 08:05:00", text(listed, R.id.tv_classes_in_out_time));
        ImageView shown = listed.findViewById(R.id.iv_classes_in_out);
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        // The shown bitmap must be the very object cached under a key for that photo, so the
        // screen rebuilt the same URL from the relative path and reused the cached image.
        await(() -> cache.keys().stream().filter(k -> k.startsWith(photo))
                .anyMatch(k -> cache.get(k) == ((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void anAlbumShowsItsPhotos() throws Exception {
        HomeTest.loginToHome();
        ClassPhotoDetailActivity album = open(ClassPhotoDetailActivity.class, new Intent().putExtra("id", 107));
        GridView grid = album.findViewById(R.id.content_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Album 107 holds two photos; each grid item's photourl matches the server's record.
        assertEquals(server.find("photos", "photoId", 101).getString("photourl"),
                ((PhotoDetail) grid.getAdapter().getItem(0)).photourl);
        // Photo URLs come back absolute, under the server root followed by /files/.
        assertTrue(((PhotoDetail) grid.getAdapter().getItem(0)).photourl.startsWith(server.root() + "/files/"));
        // 断网后下拉刷新：提示网络失败，刷新圈停下
        closeTheServer();
        SwipeRefreshLayout swipe = album.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        // onRefresh is called directly here too, so refreshing was switched on by hand before it.
        album.onRefresh();
        awaitToast("网络连接失败");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void emptyPagesAndTheServersRefusalsShow() {
        HomeTest.loginToHome();
        // a letter taken back meanwhile: its replies answer "null", and the loading closes
        EmailBox gone = model("mails", "emailId", 1, EmailBox.class);
        server.table("mails").remove(server.find("mails", "emailId", 1));
        open(SchoolMasterDetailActivity.class, "emailBox", (Parcelable) gone);
        // The screen must still close its loading state when the replies request for the removed
        // letter comes back empty.
        awaitLoaded();

        // The session user here is still the logged-in parent, unlike the earlier notice tests, so
        // no notices return, the sent tab shows its empty view and the add button stays hidden.
        TeacherNewsActivity news = Robolectric.buildActivity(TeacherNewsActivity.class).setup().get();
        awaitToast("无教师通知数据");
        assertEquals(View.VISIBLE, tab(news, 1).findViewById(R.id.sv_no_content).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.header_add).getVisibility());

        GridView empty = open(ClassPhotoDetailActivity.class, new Intent().putExtra("id", 101))
                .findViewById(R.id.content_view);
        // Album 101 exists but is empty: the grid gets an adapter holding no items.
        await(() -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getCount());
        // An unknown album id is refused by the server, and the screen shows that refusal as a
        // toast.
        open(ClassPhotoDetailActivity.class, new Intent().putExtra("id", 999));
        awaitToast("相册不存在");

        // A writer opened with no intent extras and sent with empty fields must report an error
        // and add no row, leaving the notices table at 13 rows.
        TeacherNewsWriteActivity writer = Robolectric.buildActivity(TeacherNewsWriteActivity.class).setup().get();
        writer.findViewById(R.id.header_send).performClick();
        awaitToast("发布出错，请重试");
        assertEquals(13, server.table("teacherNotices").size());
    }

    @Test
    public void aLostConnectionShowsItsToast() throws Exception {
        HomeTest.loginToHome();
        closeTheServer();
        // With the server unreachable, the message screen's teacher-list request fails on open and
        // shows the connection-failure toast.
        Robolectric.buildActivity(ClassesLeaveMessageActivity.class).setup();
        awaitToast("网络连接失败");
        // Cleared so the next wait needs a toast raised by the pushed record's failed request.
        ShadowToast.reset();
        open(ClassesInOrOutDetailActivity.class, new Intent().putExtra("content", "{\"type\":\"InCar\",\"id\":2}"));
        awaitToast("网络连接失败");
    }
}
