/*
 * Drives the growth screens through Robolectric against the `server` tables from ServerTestBase:
 * footprints, the class's life records and morning checks. Each test logs in first with
 * HomeTest.loginToHome. It then seeds extra rows by cloning a seed row and changing its id and
 * date, so there is enough data for paging and for grouping by day. Fragments are hosted by `show`
 * in a bare FragmentActivity, and screens opened by a click are built from the Intent that the
 * activity shadow recorded. `rows` and `text` read lists through their adapters, `tap` clicks only
 * after the main looper is idle, and `pagesOnInPlace` holds the paging check that both footprint
 * tests share.
 */
package com.galteria.education.parent.growup;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.model.Life;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.growup.FooterprintDetailActivity;
import com.galteria.education.parent.ui.growup.FooterprintFragment;
import com.galteria.education.parent.ui.growup.LifeAddActivity;
import com.galteria.education.parent.ui.growup.LifeFragment;
import com.galteria.education.parent.ui.growup.LifeStudentActivity;
import com.galteria.education.parent.ui.growup.MorningCheckFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The growth footprints, life records and morning checks of the logged-in parent's child (SOAP). */
public class GrowthRecordsTest extends ServerTestBase {

    /** Shows the fragment in a plain activity, as a host screen would. */
    private static <F extends Fragment> F show(Function<FragmentActivity, F> make) {
        // setup() takes the host through create, start and resume, so the fragment added below
        // joins a running activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The factory is given the host because each fragment constructor here takes it twice,
        // after the application.
        F fragment = make.apply(host);
        // commitNow adds the fragment at once, so getView() is already non-null when the caller
        // goes on; android.R.id.content is the host's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int rows(ListView list) {
        // getCount includes footer views such as a load-more footer, so they are taken off to
        // count data rows only: ten records plus one footer give 11 - 1 = 10.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static String text(ListView list, int position, int id) {
        // The row is built fresh from the adapter with no convertView, so a row that is off screen
        // can still be read, and no child of the list is reused.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks a row and returns the screen it starts. */
    private static Intent click(ListView list, int position, android.app.Activity activity) {
        // performItemClick goes through the list's OnItemClickListener, as a finger tap would.
        shadowOf(list).performItemClick(position);
        // getNextStartedActivity takes the recorded Intent off the queue; it is null if the click
        // started nothing, and callers then fail on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A user's tap: taps come frames apart (ButterKnife ignores a second click within one frame). */
    private static void tap(View view) {
        // Running the queued main-looper work first keeps this click apart in time from any
        // earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void footprintsPageThroughTheChildsRecordsThenADayThenARecord() {
        HomeTest.loginToHome();
        // ten more records of 陈小明 besides the seed's one (two pages of ten), one on the same day
        for (int i = 0; i <= 9; i++) {
            // Cloning record 1 keeps all its fields, including the student, so only id, content
            // and date change; working on a copy leaves the seed row itself unchanged.
            JSONObject r = (JSONObject) server.find("lifesketches", "newId", 1).clone();
            r.put("newId", 100 + i);
            r.put("content", "记录" + i);
            // i = 0 falls on 2025-05-11, the seed record's day, and i = 1..9 gives
            // 2025-04-01..2025-04-09; the "0" prefix only suits one digit, which is why i stops at
            // 9.
            r.put("createTime", i == 0 ? "2025-05-11 09:00:00" : "2025-04-0" + i + " 09:00:00");
            server.table("lifesketches").add(r);
        }
        FooterprintFragment fragment = show(host -> new FooterprintFragment(BaseApplication.getInstance(), host, host));
        ListView list = fragment.getView().findViewById(R.id.list);
        // Eleven records in all, so the first page holds ten.
        await(() -> rows(list) == 10);
        assertEquals("陈小明", ((Spinner) fragment.getView().findViewById(R.id.footerprint_spin)).getSelectedItem().toString());
        // Row 0 is the newest record, the seed's, and it shows only its date.
        assertEquals("2025-05-11", text(list, 0, R.id.list_footerprint_time_tv));
        assertEquals("周末和爸爸一起去公园放风筝。", text(list, 0, R.id.list_footerprint_content_tv));

        // The eleventh record is page 2's only row.
        pagesOnInPlace(list);

        // Row 1 is 记录0, which shares the seed's day, so the Life it passes carries that date.
        Intent day = click(list, 1, fragment.getActivity());
        assertEquals("2025-05-11", ((Life) day.getParcelableExtra("life")).getTime());
        // Built from the captured Intent, the detail screen reads the same "life" extra.
        FooterprintDetailActivity detail = Robolectric.buildActivity(FooterprintDetailActivity.class, day).setup().get();
        ListView dayList = detail.findViewById(R.id.list);
        // Both records of that day, newest first: the seed at 18:00, then 记录0 at 09:00.
        await(() -> rows(dayList) == 2);
        assertEquals("2025-05-11 18:00:00", text(dayList, 0, R.id.list_footerprint_time_tv));
        assertEquals("记录0", text(dayList, 1, R.id.list_footerprint_content_tv));

        // Clicking the day's first row opens the seed record, with its content and class filled
        // in.
        LifeAddActivity record = Robolectric.buildActivity(LifeAddActivity.class, click(dayList, 0, detail)).setup().get();
        EditText content = record.findViewById(R.id.evalute_add_content);
        assertEquals("周末和爸爸一起去公园放风筝。", content.getText().toString());
        assertEquals("大一班", ((TextView) record.findViewById(R.id.evaluate_class_name)).getText().toString());
        // the parent wrote this one and may change it
        tap(record.findViewById(R.id.header_add));
        content.setText("周末和爸爸一起去公园放风筝，风筝飞得很高。");
        tap(record.findViewById(R.id.header_submit));
        awaitToast("修改成功");
        // The edit is checked on the server's own row, not only through the toast.
        assertEquals("周末和爸爸一起去公园放风筝，风筝飞得很高。", server.find("lifesketches", "newId", 1).getString("content"));
    }

    @Test
    public void aDaysFootprintsPageOnWhereTheListStands() {
        HomeTest.loginToHome();
        // eleven more records of 陈小明 on one day (two pages of ten)
        for (int i = 0; i <= 10; i++) {
            JSONObject r = (JSONObject) server.find("lifesketches", "newId", 1).clone();
            r.put("newId", 100 + i);
            r.put("createTime", "2025-04-01 09:" + (10 + i) + ":00");
            server.table("lifesketches").add(r);
        }
        // The detail screen needs only a Life with studentId and time, so it is built from JSON
        // instead of a click; the Parcelable cast selects the putExtra(String, Parcelable)
        // overload.
        Life day = new Gson().fromJson("{\"studentId\":1001,\"time\":\"2025-04-01\"}", Life.class);
        FooterprintDetailActivity detail = Robolectric.buildActivity(FooterprintDetailActivity.class,
                new Intent().putExtra("life", (Parcelable) day)).setup().get();
        ListView list = detail.findViewById(R.id.list);
        await(() -> rows(list) == 10);
        pagesOnInPlace(list);
    }

    /** Scrolling to the end of a first page of ten loads page 2, and the list stays where it was. */
    private static void pagesOnInPlace(ListView list) {
        // Lets the first page lay out before the scroll.
        idle(100);
        // Selecting position 9 shows the last row of the first page, and that triggers the load of
        // page 2.
        list.setSelection(9);
        idle(100);
        await(() -> rows(list) == 11);
        idle(100);
        // A first visible position above 0 shows the list was not sent back to the top when page 2
        // came in.
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void lifeRecordsOfTheChildsClassThenOneStudentsRecords() {
        HomeTest.loginToHome();
        LifeFragment fragment = show(host -> new LifeFragment(BaseApplication.getInstance(), host, host));
        ListView list = fragment.getView().findViewById(R.id.list);
        // Two records from the child's class, newest first.
        await(() -> rows(list) == 2);
        assertEquals("赵欣怡", text(list, 0, R.id.life_name));
        assertEquals("2025-05-12 11:00:00", text(list, 0, R.id.life_time));
        assertEquals("欣怡给大家唱了一首《小星星》。", text(list, 0, R.id.life_content));

        // Row 1 is 陈小明's record; clicking it starts that student's records screen.
        LifeStudentActivity student = Robolectric.buildActivity(LifeStudentActivity.class,
                click(list, 1, fragment.getActivity())).setup().get();
        ListView records = student.findViewById(R.id.list);
        // That student has one record.
        await(() -> rows(records) == 1);
        assertEquals("陈小明", text(records, 0, R.id.life_name));
        assertEquals("周末和爸爸一起去公园放风筝。", text(records, 0, R.id.life_content));
    }

    /** Opens the field's date picker, sets the day and confirms. */
    private static void pick(EditText field, int year, int month, int day) {
        tap(field);
        // The date picker opens in a PopupWindow, which is taken as the latest popup the
        // application shadow has seen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup layout is read by position: child 1 is the DatePicker, and child 0 is a bar
        // whose third child confirms; DatePicker months start at 0, so May 13 becomes
        // updateDate(year, 4, 13).
        ViewGroup root = (ViewGroup) popup.getContentView();
        ((DatePicker) root.getChildAt(1)).updateDate(year, month - 1, day);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void morningChecksOfTheChildPageByPageThenWithinADateRange() {
        HomeTest.loginToHome();
        // eight more checks of 陈小明 in April besides the seed's three (two pages of ten)
        for (int i = 1; i <= 8; i++) {
            JSONObject r = (JSONObject) server.find("healthRecords", "id", 1).clone();
            r.put("id", 100 + i);
            r.put("time", "2025-04-0" + i);
            server.table("healthRecords").add(r);
        }
        MorningCheckFragment fragment = show(host -> new MorningCheckFragment(BaseApplication.getInstance(), host, host));
        View view = fragment.getView();
        ListView list = view.findViewById(R.id.list);
        await(() -> rows(list) == 10);
        assertEquals("陈小明", text(list, 0, R.id.tv_growup_morningcheck_name));
        // Newest first: the latest check is on 2025-05-20.
        assertEquals("2025-05-20", text(list, 0, R.id.tv_growup_morningcheck_time));
        assertEquals("36.8", text(list, 0, R.id.tv_growup_morningcheck_temp));
        assertEquals("无", text(list, 0, R.id.tv_growup_morningcheck_watch));

        // scrolling to the end loads page 2
        idle(100);
        list.setSelection(9);
        idle(100);
        await(() -> rows(list) == 11);
        // Row 10, page 2's only row, is the oldest check, from the first of April.
        assertEquals("2025-04-01", text(list, 10, R.id.tv_growup_morningcheck_time));

        EditText start = view.findViewById(R.id.morningcheck_start_time_et);
        EditText end = view.findViewById(R.id.morningcheck_end_time_et);
        pick(start, 2025, 5, 13);
        // A start of 13 May after an end of 6 May is an invalid range.
        pick(end, 2025, 5, 6);
        assertEquals("2025-05-13", start.getText().toString());
        tap(view.findViewById(R.id.btn_classes_work_search));
        awaitToast("开始时间不能大于结束时间");
        // The search is refused, and the list keeps all 11 rows from before.
        assertEquals(11, rows(list));
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        // A pull to refresh while the range is still invalid stops the indicator at once; no await
        // is needed.
        fragment.onRefresh();
        assertFalse(swipe.isRefreshing());

        // Start and end now both fall on 13 May, and one check matches.
        pick(end, 2025, 5, 13);
        tap(view.findViewById(R.id.btn_classes_work_search));
        await(() -> rows(list) == 1);
        // The one check on that day has a temperature of 37.5.
        assertEquals("37.5", text(list, 0, R.id.tv_growup_morningcheck_temp));
    }

    @Test
    public void listsShowTheServersRefusalAnEmptyPageAndALostConnection() throws Exception {
        HomeTest.loginToHome();
        // the child's class is gone from the server: its message is shown
        server.table("classes").remove(server.find("classes", "classesId", 1));
        show(host -> new LifeFragment(BaseApplication.getInstance(), host, host));
        awaitToast("班级不存在");

        // the child has no records: "暂无内容"
        server.table("lifesketches").removeAll(server.findAll("lifesketches", "studentId", 1001));
        FooterprintFragment footprints = show(host -> new FooterprintFragment(BaseApplication.getInstance(), host, host));
        View empty = footprints.getView().findViewById(R.id.sv_no_content);
        await(() -> empty.getVisibility() == View.VISIBLE);

        int port;
        // Binding to port 0 gets a free port; closing the socket straight away leaves nothing
        // listening, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The fragment shown next is expected to fail to connect, as the toast below checks.
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/emp/");
        MorningCheckFragment checks = show(host -> new MorningCheckFragment(BaseApplication.getInstance(), host, host));
        awaitToast("网络连接失败");
        // pulled to refresh without a connection, the indicator stops
        for (SwipeRefreshLayout.OnRefreshListener pulled : new SwipeRefreshLayout.OnRefreshListener[]{checks, footprints}) {
            SwipeRefreshLayout swipe = ((Fragment) pulled).getView().findViewById(R.id.swipe_container);
            swipe.setRefreshing(true);
            pulled.onRefresh();
            // Here the indicator stops only after the failed request, so the test waits for it.
            await(() -> !swipe.isRefreshing());
        }
    }
}
