/*
 * Covers the Classes tab entry points and the course-list screen. The grid's cell order and the
 * screens it starts without extras are checked, as are the message-board row and its hiding for a
 * user without that right. Theme and special course lists are paged, opened and refreshed, and the
 * stub screens are built to see their layouts inflate. Tests start logged in through
 * HomeTest.loginToHome or ClassesTab.openCell and read results from Robolectric's started-intent
 * queue.
 */
package com.galteria.education.parent.classes;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.classes.ClassesCourseDetailActivity;
import com.galteria.education.parent.ui.classes.ClassesInOrOutActivity;
import com.galteria.education.parent.ui.classes.ClassesNewsDetailActivity;
import com.galteria.education.parent.ui.classes.ClassesNewsWriteActivity;
import com.galteria.education.parent.ui.classes.ClassesSyncCourseActivity;
import com.galteria.education.parent.ui.classes.classesnotice.ClassesNewsActivity;
import com.galteria.education.parent.ui.classes.classesphoto.ClassPhotoActivity;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity;
import com.galteria.education.parent.ui.classes.lesson.ClassesWorkActivity;
import com.galteria.education.parent.ui.classes.space.ClassesSpaceActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.ClassesFindMessageActivity;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.widget.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galteria.education.parent.classes.ClassesTab.footer;
import static com.galteria.education.parent.classes.ClassesTab.pullToRefresh;
import static com.galteria.education.parent.classes.ClassesTab.rows;
import static com.galteria.education.parent.classes.ClassesTab.tapRow;
import static com.galteria.education.parent.classes.ClassesTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassesTabTest extends ServerTestBase {

    @Test
    public void theGridOpensEachScreenAndTheMessageRowTheMessageBoard() {
        HomeActivity home = HomeTest.loginToHome();
        View tab = ClassesTab.show(home);
        GridView grid = tab.findViewById(R.id.gv_school);
        Class<?>[] screens = {ClassesSyncCourseActivity.class, ClassPhotoActivity.class, ClassesSpaceActivity.class,
                ClassesNewsActivity.class, ClassesWorkActivity.class, ClassesHomeworkActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each click queues one intent, taken off at once so the next index reads its own.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The grid starts every screen with no extras.
            assertNull(started.getExtras());
        }
        tab.findViewById(R.id.rltt_classes_talk).performClick();
        assertEquals(ClassesFindMessageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // 分享没有可用的平台：什么也不打开
        tab.findViewById(R.id.header_share).performClick();
        // Null because no intent was queued since the last one was taken.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutTheMessageBoardRightSeesNoMessageRow() {
        HomeTest.loginToHome();
        // Replaces the logged-in user with an empty SysUser; a fresh HomeActivity is built so the
        // tab reads this user.
        Session.setUser(new SysUser());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, ClassesTab.show(home).findViewById(R.id.rltt_classes_talk).getVisibility());
    }

    @Test
    public void themeCoursesPageThroughAndOpenTheirVideoOrPage() {
        ClassesSyncCourseActivity sync = ClassesTab.openCell(0);
        sync.findViewById(R.id.tv_zhuti_course).performClick();
        Intent intent = shadowOf(sync).getNextStartedActivity();
        // The theme-course button passes type 62, which also appears in the video file names
        // checked below.
        assertEquals(62, intent.getIntExtra("type", 0));
        ClassesCourseDetailActivity courses =
                Robolectric.buildActivity(ClassesCourseDetailActivity.class, intent).setup().get();
        assertEquals("主题课程", ((TextView) courses.findViewById(R.id.header_title)).getText().toString());
        XListView list = courses.findViewById(R.id.list);
        // Ten course rows plus the pull header and load-more footer make a list count of 12.
        await(() -> list.getCount() == 10 + 2);
        assertEquals("认识颜色", text(list, 0, R.id.tv_item_title));

        // Page two holds one row, so the count reaches 13 and the footer switches to its end text.
        footer(list).performClick();
        await(() -> list.getCount() == 11 + 2);
        assertEquals("小兔子乖乖", text(list, 10, R.id.tv_item_title));
        assertEquals("没有更多了", footer(list).getText().toString());
        // Row 10 opens its url under the server's files path with ACTION_VIEW; row 0 opens the
        // video player with the file and its picture.
        tapRow(list, 10);
        Intent swf = shadowOf(courses).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, swf.getAction());
        assertEquals(((ChildBook) rows(list).getItem(10)).url, swf.getDataString());
        assertTrue(swf.getDataString().startsWith(server.root() + "/files/"));
        tapRow(list, 0);
        Intent video = shadowOf(courses).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("playPath").endsWith("course62_01.mp4"));
        assertTrue(video.getStringExtra("playPath1").endsWith("course62_01.jpg"));

        // A refresh drops back to the first page: 10 rows again and the footer back to loading
        // more.
        pullToRefresh(list);
        await(() -> list.getCount() == 10 + 2 && "查看更多".equals(footer(list).getText().toString()));

        // The special-course button on the same sync screen opens the same detail activity, with
        // another title and a single row.
        sync.findViewById(R.id.tv_tese_course).performClick();
        ClassesCourseDetailActivity special = Robolectric.buildActivity(ClassesCourseDetailActivity.class,
                shadowOf(sync).getNextStartedActivity()).setup().get();
        assertEquals("特色课程", ((TextView) special.findViewById(R.id.header_title)).getText().toString());
        XListView specialList = special.findViewById(R.id.list);
        await(() -> specialList.getCount() == 1 + 2);
        assertEquals("英语儿歌", text(specialList, 0, R.id.tv_item_title));
    }

    @Test
    public void theStubScreensOpenTheirLayouts() {
        // Built with no intent; only checks that each layout inflates.
        assertNotNull(Robolectric.buildActivity(ClassesInOrOutActivity.class).setup().get()
                .findViewById(R.id.classes_in_out_list));
        assertNotNull(Robolectric.buildActivity(ClassesNewsWriteActivity.class).setup().get()
                .findViewById(R.id.et_classes_news_write_content));
        ViewGroup content = Robolectric.buildActivity(ClassesNewsDetailActivity.class).setup().get()
                .findViewById(android.R.id.content);
        // The detail screen's content frame holds exactly one child view.
        assertEquals(1, content.getChildCount());
    }
}
