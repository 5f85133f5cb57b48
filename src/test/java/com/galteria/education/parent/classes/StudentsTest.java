package com.galteria.education.parent.classes;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.classes.student.ClassesSyncCourseActivity;
import com.galteria.education.parent.ui.classes.student.StudentInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

import static com.galteria.education.parent.classes.ClassesTab.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class and student admin screen (no entry in the app, opened directly by a logged-in parent).
 */
public class StudentsTest extends ServerTestBase {

    /**
     * Built with no intent; each test logs in first so the screen has a session.
     */
    private ClassesSyncCourseActivity openStudents() {
        ClassesSyncCourseActivity students = Robolectric.buildActivity(ClassesSyncCourseActivity.class).setup().get();
        ListView list = students.findViewById(R.id.list);
        await(() -> rows(list).getCount() == 2);
        return students;
    }

    private StudentInfoActivity openInfo(ClassesSyncCourseActivity students, String name) {
        // Takes the intent the list screen queued last; null if none was started.
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class,
                shadowOf(students).getNextStartedActivity()).setup().get();
        // The name field fills only after the student loads, so waiting on it makes later reads
        // see loaded data.
        await(() -> name.equals(shown(info, R.id.et_student_info_name)));
        return info;
    }

    private static View popup() {
        // Throws NullPointerException when no popup has opened, which is why the no-picker test
        // reads getLatestPopupWindow itself.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String shown(StudentInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private static void longPress(ListView list, int i) {
        // Calls the long-click listener directly with a null view and position i, with no header
        // offset.
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, rows(list).getItemId(i));
    }

    @Test
    public void aStudentOpensReadOnlyAndIsEditedWithThePickersAndSaved() {
        HomeTest.loginToHome();
        // The first screen is dropped; opening a second one checks the class picker on a repeat
        // visit.
        openStudents();
        // 第二次进入：班级选择里的班级不重复
        ClassesSyncCourseActivity students = openStudents();
        ListView list = students.findViewById(R.id.list);
        assertEquals("陈小明", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_student_name))
                .getText());
        // A plain tap opens the student read-only.
        list.performItemClick(null, 0, rows(list).getItemId(0));
        StudentInfoActivity view = openInfo(students, "陈小明");
        assertEquals("男", shown(view, R.id.et_student_info_sex));
        assertEquals("陈静", shown(view, R.id.et_student_info_parent));
        assertEquals("13800000001", shown(view, R.id.et_student_info_phone));
        assertEquals("编辑", shown(view, R.id.student_info_option));
        assertFalse(view.findViewById(R.id.et_student_info_name).isEnabled());

        // Long-pressing row 1 and choosing edit opens the same info screen in edit mode.
        longPress(list, 1);
        popup().findViewById(R.id.option_edit).performClick();
        StudentInfoActivity info = openInfo(students, "赵欣怡");
        assertEquals("大一班", shown(info, R.id.et_student_info_class));
        assertEquals("保存", shown(info, R.id.student_info_option));
        assertTrue(info.findViewById(R.id.et_student_info_name).isEnabled());

        ((EditText) info.findViewById(R.id.et_student_info_name)).setText("赵欣然");
        info.findViewById(R.id.rl_student_info_sex).performClick();
        ClassesTab.pick(0);
        assertEquals("男", shown(info, R.id.et_student_info_sex));
        info.findViewById(R.id.rl_student_info_age).performClick();
        ViewGroup frame = (ViewGroup) popup();
        ((DatePicker) frame.getChildAt(1)).updateDate(2019, 8, 1);
        ((ViewGroup) frame.getChildAt(0)).getChildAt(2).performClick();
        info.findViewById(R.id.rl_student_info_class).performClick();
        // A max value of 0 means the class picker holds one entry, even after two visits.
        assertEquals(0, ((NumberPicker) ((ViewGroup) popup()).getChildAt(1)).getMaxValue());
        ClassesTab.pick(0);

        // Saving puts the screen back to read-only.
        info.findViewById(R.id.student_info_option).performClick();
        awaitToast("修改成功");
        assertEquals("编辑", shown(info, R.id.student_info_option));
        assertFalse(info.findViewById(R.id.et_student_info_name).isEnabled());
        // Student 1002 is the one shown in row 1, whose fields were edited.
        JSONObject saved = server.find("students", "studentId", 1002);
        assertEquals("赵欣然", saved.getString("studentName"));
        assertEquals("男", saved.getString("sex"));
        assertEquals("2019-09-01", saved.getString("birthday"));
        // Picking entry 0 in the class picker gives classesId 1.
        assertEquals(1, saved.getIntValue("classesId"));
    }

    @Test
    public void aDeletedStudentLeavesTheList() {
        HomeTest.loginToHome();
        ListView list = openStudents().findViewById(R.id.list);
        longPress(list, 1);
        // Deleting row 1 drops the list from 2 rows to 1 and removes student 1002 from the server.
        popup().findViewById(R.id.option_delete).performClick();
        await(() -> rows(list).getCount() == 1);
        assertEquals(null, server.find("students", "studentId", 1002));
    }

    @Test
    public void studentsThatFailToLoadStopTheSpinner() throws IOException {
        HomeTest.loginToHome();
        ClassesSyncCourseActivity students = openStudents();
        try (ServerSocket socket = new ServerSocket(0)) {
            // Points server.url at a port with nothing listening before a class in the strip is
            // tapped to reload its students.
            System.setProperty("server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/emp/");
        }
        ((RecyclerView) students.findViewById(R.id.classes_list)).getChildAt(0)
                .findViewById(R.id.tv_classes_name).performClick();
        awaitAnswers();
        // Once every request has been answered, the swipe spinner must be stopped even though the
        // load failed.
        assertFalse(((SwipeRefreshLayout) students.findViewById(R.id.swipe_container)).isRefreshing());
    }

    @Test
    public void aStudentThatDidNotLoadOpensNoPickerAndSavesNothing() {
        HomeTest.loginToHome();
        // Student id 9999 matches no seed student, so nothing loads.
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class,
                new Intent().putExtra("type", true).putExtra("stuId", "9999")).setup().get();
        awaitAnswers();
        awaitLoaded();
        info.findViewById(R.id.rl_student_info_sex).performClick();
        // Null because the tap opened no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Passes as long as clicking save throws nothing.
        info.findViewById(R.id.student_info_option).performClick();
    }
}
