/*
 * Tests the list screens under the My tab against the seeded server. Covered here are weekly
 * evaluations and health records filtered by date, the student picker, contact search,
 * mother-helper posts, the empty tip, screens that send nothing when the user has no students, and
 * paging that recovers after a failed page. Each step waits on count of the screen's ListView,
 * which reads -1 until a load has set an adapter. Date ranges go through chooseDates, which always
 * keeps one fixed year and month, so only the day numbers decide which seeded records fall inside.
 */
package com.galteria.education.parent.mymessage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.bean.WeeklyEva;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.mymessage.contacts.AddressListActivity;
import com.galteria.education.parent.ui.mymessage.contacts.UpdateContactsActivity;
import com.galteria.education.parent.ui.mymessage.healthrecord.DetailHealthActivity;
import com.galteria.education.parent.ui.mymessage.healthrecord.HealthRecordActivity;
import com.galteria.education.parent.ui.mymessage.healthrecord.StudentListActivity;
import com.galteria.education.parent.ui.mymessage.motherhelper.DetailMotherHelperActivity;
import com.galteria.education.parent.ui.mymessage.motherhelper.MotherHelperActivity;
import com.galteria.education.parent.ui.mymessage.weeklyevaluate.WeeklyEvaDetailActivity;
import com.galteria.education.parent.ui.mymessage.weeklyevaluate.WeeklyEvaluationActivity;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weekly evaluations, health records, the student picker, class contacts and mother-helper posts.
 */
public class RecordsTest extends MyTabTestBase {

    /**
     * Sets the start date and then the end date. Each pickDate confirms its popup before the next
     * tap opens another, since the picker helpers read only the latest popup.
     */
    private static void chooseDates(Activity a, int startId, int endId, int fromDay, int toDay) {
        tap(a, startId);
        pickDate(2025, 5, fromDay);
        tap(a, endId);
        pickDate(2025, 5, toDay);
    }

    @Test
    public void weeklyEvaluationsAreSearchedByDateAndOneIsRead() {
        WeeklyEvaluationActivity weekly = start(openFromMyTab(HomeTest.loginToHome(), R.id.weekly_evaluation));
        ListView list = weekly.findViewById(R.id.list);
        // The unfiltered first load must hold two evaluations, with the seeded text in the first
        // row.
        await(() -> count(list) == 2);
        assertEquals("小明本周学会了自己系鞋带，继续加油！", text(row(list, 0), R.id.tv_weekly_eva_content));

        chooseDates(weekly, R.id.tv_start_time, R.id.tv_end_time, 1, 12);
        assertEquals("2025-05-01", text(weekly, R.id.tv_start_time));
        tap(weekly, R.id.iv_search);
        // Searching must replace the rows rather than append to them: exactly one row, and it must
        // be the record with newsId 1.
        await(() -> count(list) == 1 && ((WeeklyEva) rows(list).getItem(0)).newsId == 1);
        // After a tap on tv_publish the list is back to both evaluations.
        tap(weekly, R.id.tv_publish);
        await(() -> count(list) == 2);

        // clickRow adds the header count, so item 1 is clicked at its real adapter position.
        clickRow(list, 1);
        WeeklyEvaDetailActivity detail = next(weekly);
        assertEquals("张丽", text(detail, R.id.tv_name_weekly));
        assertEquals("小明本周能主动收拾玩具，午睡也很安静。", text(detail, R.id.tv_descrption));
    }

    @Test
    public void aHealthRecordIsEditedAndAnotherDeleted() {
        HealthRecordActivity health = start(openFromMyTab(HomeTest.loginToHome(), R.id.health_record));
        ListView list = health.findViewById(R.id.list);
        // The first load holds three records; the day-10-to-31 range must keep two of them.
        await(() -> count(list) == 3);
        assertEquals("陈小明", text(row(list, 0), R.id.tv_health_name));
        assertEquals("36.8°C", text(row(list, 0), R.id.tv_tem));
        chooseDates(health, R.id.et_start_time, R.id.et_end_time, 10, 31);
        tap(health, R.id.iv_search);
        await(() -> count(list) == 2);

        // A row click opens a popup, and its tv_normal entry starts the detail screen. The intent
        // is kept so that the detail's result can be delivered back later.
        clickRow(list, 1);
        tap(popup().getContentView().findViewById(R.id.tv_normal));
        Intent view = shadowOf(health).getNextStartedActivity();
        DetailHealthActivity detail = start(view);
        assertEquals("37.5", text(detail, R.id.tv_tem));
        assertEquals("异常", text(detail, R.id.tv_food));
        // tv_action is tapped once before editing and once after the two changes, and only the
        // second tap leads to the save toast.
        tap(detail, R.id.tv_action);
        tap(detail, R.id.temRl);
        // Chooses option 13 of the temperature picker; the stored temperature checked below pins
        // what that option saves.
        pick(13);
        tap(detail, R.id.foodRl);
        tap(popup().getContentView().findViewById(R.id.tv_normal));
        tap(detail, R.id.tv_action);
        awaitToast("修改成功");
        JSONObject record = server.find("healthRecords", "id", 2);
        assertEquals("36.5", record.getString("temperature"));
        assertEquals("0", record.getString("foodRice"));
        // The detail was built on its own, so its result code and intent are passed to the list by
        // hand. The list must then show the edited row while keeping two rows.
        shadowOf(health).receiveResult(view, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await(() -> count(list) == 2 && "36.5°C".equals(text(row(list, 1), R.id.tv_tem)));
        assertEquals("正常", text(row(list, 1), R.id.tv_food));

        // Row 0 goes through the same popup, but its tv_abnormal entry deletes: the row and the
        // server record with id 3 must both be gone.
        clickRow(list, 0);
        tap(popup().getContentView().findViewById(R.id.tv_abnormal));
        await(() -> count(list) == 1 && server.find("healthRecords", "id", 3) == null);
    }

    @Test
    public void aStudentOfTheClassIsPicked() {
        HomeTest.loginToHome();
        // Built directly with classesId 1 rather than from a tab item; the login before it
        // supplies the session the screen's request uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentListActivity.class).putExtra("classesId", 1);
        StudentListActivity students = Robolectric.buildActivity(StudentListActivity.class, intent).setup().get();
        ListView list = students.findViewById(R.id.list);
        await(() -> count(list) == 2);
        clickRow(list, 1);
        tap(students, R.id.tv_ensure);
        // Confirming must finish with RESULT_OK and put the chosen row's Student under the
        // "student" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(students).getResultCode());
        assertEquals("赵欣怡", ((Student) shadowOf(students).getResultIntent().getSerializableExtra("student")).studentName);
    }

    @Test
    public void theClassContactsAreSearched() {
        AddressListActivity contacts = start(openFromMyTab(HomeTest.loginToHome(), R.id.contact_list));
        ListView list = contacts.findViewById(R.id.list);
        await(() -> count(list) == 3);
        assertEquals("陈静", text(row(list, 0), R.id.tv_contact_name));
        assertEquals("张丽", text(row(list, 1), R.id.tv_contact_name));

        ((EditText) contacts.findViewById(R.id.et_key_word)).setText("王");
        // The keyword must narrow the three contacts to one, identified by its phone number.
        tap(contacts, R.id.iv_search);
        await(() -> count(list) == 1);
        assertEquals("13900000003", text(row(list, 0), R.id.tv_contact_phone));
        // A refresh after the search keeps the keyword, so the count stays at one.
        contacts.onRefresh();
        awaitLoaded();
        assertEquals(1, count(list));

        // nothing opens it; it opens on its own
        Robolectric.buildActivity(UpdateContactsActivity.class).setup();
    }

    @Test
    public void motherHelperPostsAreSearchedAndOneIsRead() {
        HomeActivity home = HomeTest.loginToHome();
        // The mother-helper screen is opened only after the classes fetched at login are stored.
        await(() -> ShareData.getParentClasses() != null);
        MotherHelperActivity helper = start(openFromMyTab(home, R.id.mothers_helper));
        ListView list = helper.findViewById(R.id.list);
        await(() -> count(list) == 3);
        ((EditText) helper.findViewById(R.id.et_search_name)).setText("感冒");
        tap(helper, R.id.iv_search);
        await(() -> count(list) == 1);
        clickRow(list, 0);
        DetailMotherHelperActivity detail = next(helper);
        assertEquals("春季预防感冒", text(detail, R.id.tv_title));
        assertEquals("注意增减衣物，多喝水，保证睡眠，少去人多的地方。", text(detail, R.id.tv_content));
    }

    @Test
    public void emptyPagesShowTheEmptyTip() {
        HomeActivity home = HomeTest.loginToHome();
        WeeklyEvaluationActivity weekly = start(openFromMyTab(home, R.id.weekly_evaluation));
        ListView list = weekly.findViewById(R.id.list);
        await(() -> count(list) == 2);
        chooseDates(weekly, R.id.tv_start_time, R.id.tv_end_time, 20, 31);
        tap(weekly, R.id.iv_search);
        await(() -> count(list) == 0);
        assertEquals("本周教师还未评价", footer(list));

        await(() -> ShareData.getParentClasses() != null);
        MotherHelperActivity helper = start(openFromMyTab(home, R.id.mothers_helper));
        ListView posts = helper.findViewById(R.id.list);
        await(() -> count(posts) == 3);
        ((EditText) helper.findViewById(R.id.et_search_name)).setText("没有这篇");
        tap(helper, R.id.iv_search);
        await(() -> count(posts) == 0);
        assertEquals(" 还没有数据吶，要不您再等等……", footer(posts));
    }

    @Test
    public void withoutStudentsTheListsSendNothing() {
        // Clearing the user's studentIds before login leaves every list screen without a student
        // to ask about.
        server.find("users", "userId", 1).put("studentIds", new JSONArray());
        HomeActivity home = HomeTest.loginToHome();
        // The request count is taken after login, so only the calls made by the three list screens
        // are compared. Every refresh, load-more, reset and search must add none.
        int requests = server.requestCount();
        WeeklyEvaluationActivity weekly = start(openFromMyTab(home, R.id.weekly_evaluation));
        weekly.onRefresh();
        weekly.onLoadMore();
        tap(weekly, R.id.tv_publish);
        chooseDates(weekly, R.id.tv_start_time, R.id.tv_end_time, 1, 12);
        tap(weekly, R.id.iv_search);
        HealthRecordActivity health = start(openFromMyTab(home, R.id.health_record));
        health.onRefresh();
        health.onLoadMore();
        tap(health, R.id.tv_publish);
        chooseDates(health, R.id.et_start_time, R.id.et_end_time, 10, 31);
        tap(health, R.id.iv_search);
        AddressListActivity contacts = start(openFromMyTab(home, R.id.contact_list));
        contacts.onRefresh();
        contacts.onLoadMore();
        tap(contacts, R.id.iv_search);
        assertEquals(requests, server.requestCount());
    }

    @Test
    public void thePickedStudentFollowsAShorterReloadAndAFailedOneStopsLoading() throws IOException {
        HomeTest.loginToHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentListActivity.class).putExtra("classesId", 1);
        StudentListActivity students = Robolectric.buildActivity(StudentListActivity.class, intent).setup().get();
        ListView list = students.findViewById(R.id.list);
        await(() -> count(list) == 2);
        clickRow(list, 1);
        // The student picked at index 1 is removed from the server. After the refresh leaves one
        // row, confirming must return the remaining student and not the removed one.
        server.table("students").remove(server.find("students", "studentId", 1002));
        students.onRefresh();
        await(() -> count(list) == 1);

        SwipeRefreshLayout swipe = students.findViewById(R.id.swipe_container);
        // Refreshing is set on by hand so the assertion shows that the failed refresh turns it
        // off.
        swipe.setRefreshing(true);
        refuseConnections();
        students.onRefresh();
        awaitToast("网络错误");
        assertFalse(swipe.isRefreshing());
        awaitLoaded();

        tap(students, R.id.tv_ensure);
        assertEquals("陈小明", ((Student) shadowOf(students).getResultIntent().getSerializableExtra("student")).studentName);
    }

    /** Adds n copies of the table's first record, each with a new id. */
    private void copies(String table, String id, int n) {
        for (int i = 0; i < n; i++) {
            JSONObject r = (JSONObject) server.table(table).getJSONObject(0).clone();
            server.table(table).add(r.fluentPut(id, 500 + i));
        }
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws IOException {
        // Ten extra records push each list past a first page of ten rows. The totals in all are
        // the seeded count plus ten, for example 3 contacts + 10 = 13 and 2 evaluations + 10 = 12.
        copies("users", "userId", 10);
        copies("motherHelpers", "mhid", 10);
        copies("weekEvaluations", "newsId", 10);
        copies("healthRecords", "id", 10);
        HomeActivity home = HomeTest.loginToHome();
        await(() -> ShareData.getParentClasses() != null);
        int[] items = {R.id.contact_list, R.id.mothers_helper, R.id.weekly_evaluation, R.id.health_record};
        int[] all = {13, 13, 12, 13};
        XListView.IXListViewListener[] screens = new XListView.IXListViewListener[4];
        ListView[] lists = new ListView[4];
        for (int i = 0; i < 4; i++) {
            Activity screen = start(openFromMyTab(home, items[i]));
            screens[i] = (XListView.IXListViewListener) screen;
            lists[i] = screen.findViewById(R.id.list);
        }
        // Every screen must show exactly one full page of ten rows before paging is tried.
        await(() -> Arrays.stream(lists).allMatch(l -> count(l) == 10));
        refuseConnections();
        // Each next-page request fails against the closed port; awaitAnswers waits for those
        // failures before the URL is pointed back at the server.
        Arrays.stream(screens).forEach(XListView.IXListViewListener::onLoadMore);
        awaitAnswers();
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/emp/");
        // A second load-more must fetch the page that failed. Reaching each full total shows that
        // the failed page was not skipped or counted as loaded.
        Arrays.stream(screens).forEach(XListView.IXListViewListener::onLoadMore);
        await(() -> IntStream.range(0, 4).allMatch(i -> count(lists[i]) == all[i]));
    }
}
