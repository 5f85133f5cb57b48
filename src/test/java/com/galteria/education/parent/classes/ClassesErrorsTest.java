package com.galteria.education.parent.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.ui.classes.classesnotice.ClassesNewsActivity;
import com.galteria.education.parent.ui.classes.classesphoto.ClassPhotoActivity;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity;
import com.galteria.education.parent.ui.classes.dailywork.PublishDailyworkActivity;
import com.galteria.education.parent.ui.classes.lesson.ClassesWorkActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import static com.galteria.education.parent.classes.ClassesTab.footer;
import static com.galteria.education.parent.classes.ClassesTab.open;
import static com.galteria.education.parent.classes.ClassesTab.pullToRefresh;
import static com.galteria.education.parent.classes.ClassesTab.rows;
import static com.galteria.education.parent.classes.ClassesTab.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ClassesErrorsTest extends ServerTestBase {

    @Test
    public void withoutTheServerTheListKeepsItsRowsAndPublishingKeepsTheForm() throws IOException {
        // Cell 5 opens the homework screen; the wait for ShareData.getParentClasses lets the class
        // list load before the server is cut, so the publish form still has a class to pick.
        ClassesHomeworkActivity homework = ClassesTab.openCell(5);
        XListView list = homework.findViewById(R.id.classes_list);
        await(() -> rows(list).getCount() == 2);
        await(() -> ShareData.getParentClasses() != null);
        int closed;
        // Port 0 asks the OS for a free port, and closing the socket at the end of the try leaves
        // that port with nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + closed + "/emp/");

        // The refresh must fail, and the two rows already loaded must stay rather than be cleared.
        pullToRefresh(list);
        awaitToast("网络错误");
        assertEquals(2, rows(list).getCount());

        // Clears earlier toasts so the later awaitToast must see a toast raised by publishing, not
        // the one left by the refresh.
        ShadowToast.reset();
        homework.findViewById(R.id.create_dailywork).performClick();
        // The publish screen is built from the intent the homework screen started for a result.
        PublishDailyworkActivity publish = Robolectric.buildActivity(PublishDailyworkActivity.class,
                shadowOf(homework).getNextStartedActivityForResult().intent).setup().get();
        // Lets the main looper catch up so the next click is not swallowed.
        ClassesTab.idle();
        publish.findViewById(R.id.tv_classes).performClick();
        ClassesTab.pick(0);
        ((EditText) publish.findViewById(R.id.tv_title)).setText("带一片树叶");
        ((EditText) publish.findViewById(R.id.tv_content)).setText("明天带一片树叶来做拓印。");
        ClassesTab.idle();
        publish.findViewById(R.id.tv_ensure).performClick();
        awaitToast("网络错误");
        // A failed send must leave the form open with what was typed.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aParentWithoutClassesPullsTheClassListsToRefresh() {
        // An empty studentIds array for user 1 leaves the parent without any class.
        server.find("users", "userId", 1).put("studentIds", new JSONArray());
        HomeActivity home = HomeTest.loginToHome();
        // Maps grid cell to the list id of the screen it opens as lists[cell - 1]: cell 1 (albums)
        // uses content_view, cell 3 list, cell 5 (homework) classes_list; cell 0 is not tried.
        int[] lists = {R.id.content_view, R.id.list, R.id.list, R.id.list, R.id.classes_list};
        for (int cell = 1; cell <= 5; cell++) {
            // 没有班级可刷新：松手后什么也不请求
            Activity screen = open(tapCell(home, cell));
            // There is no assertion; the test passes as long as the pull throws nothing on a
            // screen with no class.
            pullToRefresh(screen.findViewById(lists[cell - 1]));
        }
    }

    @Test
    public void afterAFailedLoadMoreTheAlbumsAskForThatPageAgain() throws IOException {
        ClassPhotoActivity album = ClassesTab.openCell(1);
        XListView list = album.findViewById(R.id.content_view);
        await(() -> rows(list).getCount() == 3);
        // Kept so the working server can be restored after the failure.
        String url = System.getProperty("server.url");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/emp/");
        }
        // The footer click asks for the next page while nothing listens.
        footer(list).performClick();
        awaitToast("网络错误");
        System.setProperty("server.url", url);
        // With the server back, the same page must be fetched again, so 3 rows become 4.
        footer(list).performClick();
        await(() -> rows(list).getCount() == 4);
    }

    @Test
    public void aLoginOnAnotherPhoneEndsTheSessionWithItsWarning() {
        HomeActivity home = HomeTest.loginToHome();
        // 同一账号在另一台手机上登录：这台的 token 过期，服务器答 2002
        server.newToken(1);
        // Cell 3 opens the notices screen.
        ClassesNewsActivity notices = open(tapCell(home, 3));
        awaitToast("未知错误");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户在其他设备登录，是否重新登录", shadowOf(warning).getMessage().toString());
        // The notices list never got an adapter, so it is read directly; rows() would throw on a
        // null adapter.
        assertNull(((XListView) notices.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void aClassWithoutTimetableOrHomeworkShowsTheEmptyTips() {
        // Logs in with the second seed phone through the login form, instead of
        // HomeTest.loginToHome, which openCell uses for the first seed parent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        await(login::isFinishing);
        // The home screen is built from the intent the login screen started before finishing.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();

        ClassesWorkActivity timetable = open(tapCell(home, 4));
        XListView days = timetable.findViewById(R.id.list);
        // The footer text must match exactly, leading space included; the timetable and homework
        // screens use slightly different tip strings.
        await(() -> rows(days).getCount() == 0
                && " 还没有数据呢，要不您再等等……".equals(footer(days).getText().toString()));
        ClassesHomeworkActivity homework = open(tapCell(home, 5));
        XListView works = homework.findViewById(R.id.classes_list);
        await(() -> rows(works).getCount() == 0
                && " 还没有数据吶，要不您再等等……".equals(footer(works).getText().toString()));
    }
}
