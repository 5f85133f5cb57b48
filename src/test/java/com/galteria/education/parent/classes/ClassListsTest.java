/*
 * Drives the class section's list screens against the local server: the class album, class
 * notices, the timetable and homework, including paging, pull-to-refresh, opening details and
 * publishing. Each test opens a screen through ClassesTab.openCell, waits for rows to arrive, then
 * reads row views built straight from the list's adapter. Screens started by a tap are read from
 * the shadow's next started intent and built with Robolectric. Results are handed back with
 * receiveResult because those activities are not connected to their caller.
 */
package com.galteria.education.parent.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.classes.classesnotice.ClassesNewsActivity;
import com.galteria.education.parent.ui.classes.classesphoto.ClassPhotoActivity;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkDetailActivity;
import com.galteria.education.parent.ui.classes.dailywork.PublishDailyworkActivity;
import com.galteria.education.parent.ui.classes.lesson.ClassesWorkActivity;
import com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoDetailActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.galteria.education.parent.classes.ClassesTab.footer;
import static com.galteria.education.parent.classes.ClassesTab.pullToRefresh;
import static com.galteria.education.parent.classes.ClassesTab.rows;
import static com.galteria.education.parent.classes.ClassesTab.tapRow;
import static com.galteria.education.parent.classes.ClassesTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassListsTest extends ServerTestBase {

    /**
     * Returns the text of the TextView with this id; it throws if the view is absent or is not a
     * TextView.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theClassAlbumPagesByTwoAlbumsARowAndOpensAnAlbum() {
        ClassPhotoActivity album = ClassesTab.openCell(1);
        XListView list = album.findViewById(R.id.content_view);
        // The first page has three rows; row 0 shows the first album's title and its photo count.
        await(() -> rows(list).getCount() == 3);
        View first = rows(list).getView(0, null, list);
        assertEquals("运动会", ((TextView) first.findViewById(R.id.school_pic_grid_item_title_tv)).getText());
        assertEquals("2张", ((TextView) first.findViewById(R.id.tv_num_photo)).getText());

        // A footer tap reaches XListView.startLoadMore, so this fetches the next page.
        footer(list).performClick();
        await(() -> rows(list).getCount() == 4);
        View last = rows(list).getView(3, null, list);
        assertEquals("春游", ((TextView) last.findViewById(R.id.school_pic_grid_item_title_tv)).getText());
        // The row added by the second page keeps linearLayout2 invisible, and the footer then
        // reports that there are no more pages.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.linearLayout2).getVisibility());
        assertEquals("没有更多了", footer(list).getText().toString());
        // A refresh reloads only the first page, so the list goes back to three rows instead of
        // growing.
        pullToRefresh(list);
        await(() -> rows(list).getCount() == 3);

        // Tapping the first album's picture starts the photo screen with that album in the photo
        // extra and sharing allowed.
        rows(list).getView(0, null, list).findViewById(R.id.school_pic_grid_item_imv_iv).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(107, ((SchoolPhoto) intent.getSerializableExtra("photo")).albumId);
        assertTrue(intent.getBooleanExtra("isCanShare", false));
        SchoolPhotoDetailActivity photos = Robolectric.buildActivity(SchoolPhotoDetailActivity.class, intent)
                .setup().get();
        GridView grid = photos.findViewById(R.id.content_view_detail);
        // The album's grid fills asynchronously; its two photos match the count shown on the list
        // row.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }

    @Test
    public void classNoticesListTheClassesOwnAndOpenInTheNoticeScreen() {
        ClassesNewsActivity notices = ClassesTab.openCell(3);
        XListView list = notices.findViewById(R.id.list);
        // Both notices fit on one page, so the footer already reports that there are no more
        // pages.
        await(() -> rows(list).getCount() == 2);
        assertEquals("音乐课换到周四", text(list, 0, R.id.tv_school_news_title111));
        assertEquals("王芳", text(list, 0, R.id.tv_school_news_user));
        assertEquals("2025-06-04 09:00:00", text(list, 0, R.id.tv_school_news_time));
        assertEquals("没有更多了", footer(list).getText().toString());
        pullToRefresh(list);
        // After a refresh the rows are neither doubled nor lost, and paging stays off.
        await(() -> rows(list).getCount() == 2 && "没有更多了".equals(footer(list).getText().toString()));

        tapRow(list, 1);
        SchoolNewsDetailsActivity detail = Robolectric.buildActivity(SchoolNewsDetailsActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        // The detail screen loads after it is created, so the title is awaited before the body is
        // checked.
        await(() -> "明天带水彩笔".equals(shown(detail, R.id.tv_school_news_details_title)));
        assertEquals("明天美术课请给孩子带一盒水彩笔。", shown(detail, R.id.tv_school_news_details_content));
    }

    @Test
    public void theTimetableShowsEachDayWithItsLessons() {
        ClassesWorkActivity timetable = ClassesTab.openCell(4);
        XListView list = timetable.findViewById(R.id.list);
        // Row 0 is Monday, and row 2, checked at the end, is Wednesday.
        await(() -> rows(list).getCount() == 3);
        View monday = rows(list).getView(0, null, list);
        assertEquals("星期一", ((TextView) monday.findViewById(R.id.tv_classes_work_week)).getText());
        // The expected date is the Monday of the current Monday-to-Sunday week, formatted as
        // month-day.
        assertEquals("时间：" + LocalDate.now().with(DayOfWeek.MONDAY).format(DateTimeFormatter.ofPattern("MM-dd")),
                ((TextView) monday.findViewById(R.id.tv_classes_work_date)).getText());
        GridView lessons = monday.findViewById(R.id.classes_list1);
        // Each day row has its own grid adapter holding that day's lessons; Monday has two.
        assertEquals(2, lessons.getAdapter().getCount());
        View second = lessons.getAdapter().getView(1, null, lessons);
        assertEquals("数学", ((TextView) second.findViewById(R.id.tv_lesson_name)).getText());
        assertEquals("10:00-10:30", ((TextView) second.findViewById(R.id.tv_lesson_time)).getText());
        assertEquals("星期三", text(list, 2, R.id.tv_classes_work_week));
    }

    @Test
    public void homeworkOpensItsDetailAndPublishedHomeworkJoinsTheList() {
        ClassesHomeworkActivity homework = ClassesTab.openCell(5);
        XListView list = homework.findViewById(R.id.classes_list);
        await(() -> rows(list).getCount() == 2);
        assertEquals("观察月亮", text(list, 0, R.id.tv_content));
        assertEquals("张丽", text(list, 0, R.id.tv_name));
        tapRow(list, 1);
        ClassesHomeworkDetailActivity detail = Robolectric.buildActivity(ClassesHomeworkDetailActivity.class,
                shadowOf(homework).getNextStartedActivity()).setup().get();
        // The detail fields are checked without waiting, so they must already be filled when setup
        // returns.
        assertEquals("大一班", shown(detail, R.id.tv_classes));
        assertEquals("背诵古诗《春晓》", shown(detail, R.id.tv_title));
        assertEquals("请家长陪孩子背诵《春晓》，明天课上抽查。", shown(detail, R.id.tv_content));

        // Waits for ShareData's class list to load before opening the publish screen.
        await(() -> ShareData.getParentClasses() != null);
        homework.findViewById(R.id.create_dailywork).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(homework).getNextStartedActivityForResult();
        PublishDailyworkActivity publish = Robolectric.buildActivity(PublishDailyworkActivity.class, opened.intent)
                .setup().get();
        publish.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请先选择班级", ShadowToast.getTextOfLatestToast());
        ClassesTab.idle();
        publish.findViewById(R.id.tv_classes).performClick();
        // pick(0) chooses the first class offered, and its name then appears in the class field.
        ClassesTab.pick(0);
        assertEquals("大一班", shown(publish, R.id.tv_classes));
        ((EditText) publish.findViewById(R.id.tv_title)).setText("带一片树叶");
        ((EditText) publish.findViewById(R.id.tv_content)).setText("明天带一片树叶来做拓印。");
        ClassesTab.idle();
        publish.findViewById(R.id.tv_ensure).performClick();
        // Publishing is asynchronous; the success toast marks the arrival of its answer.
        awaitToast("发布成功");
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Hands the publish screen's result to the homework screen, which reloads and shows the
        // new item first among three rows.
        shadowOf(homework).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        await(() -> rows(list).getCount() == 3);
        assertEquals("带一片树叶", text(list, 0, R.id.tv_content));
        assertEquals("陈静", text(list, 0, R.id.tv_name));
    }

    @Test
    public void homeworkPublishedForAClassScrolledOffTheStripReloadsThatClass() {
        // Prepares the server through ClassesTab.secondClassOffTheStrip before the screen opens.
        ClassesTab.secondClassOffTheStrip(server);
        ClassesHomeworkActivity homework = ClassesTab.openCell(5);
        XListView list = homework.findViewById(R.id.classes_list);
        await(() -> rows(list).getCount() == 2);
        RecyclerView strip = homework.findViewById(R.id.itemRv);
        // Scrolling plus 100 ms of looper time lets the strip lay out position 1, so its view can
        // be found and tapped.
        strip.scrollToPosition(1);
        idle(100);
        strip.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_classes_name).performClick();
        // The second class has no homework, so choosing it empties the list.
        await(() -> rows(list).getCount() == 0);
        strip.scrollToPosition(0);
        idle(100);
        homework.findViewById(R.id.create_dailywork).performClick();
        // The result carries ifpublish but no class, so the screen has to reload the class still
        // chosen, which is the second one. The list therefore stays empty once all answers have
        // arrived.
        shadowOf(homework).receiveResult(shadowOf(homework).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("ifpublish", 1));
        awaitAnswers();
        assertEquals(0, rows(list).getCount());
    }
}
