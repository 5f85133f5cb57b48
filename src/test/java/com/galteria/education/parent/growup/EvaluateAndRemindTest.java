/*
 * Drives the growth screens against the test server after logging in through HomeTest.
 * EvaluateAddActivity writes a weekly evaluation for a student of a class, and
 * EvaluateDetailActivity lets only the teacher who wrote it edit it. HealthRemindAddActivity sends
 * a reminder to a teacher of the child's class or shows an existing one, and
 * HealthRemindDetailActivity lists and posts replies. Server records become the screens' models
 * through model() and are passed in as Parcelable extras through open(). Several tests change the
 * Session's user, children or classes, or point server.url at a closed port, to check that spinner
 * data is not carried over between selections and that refusals and lost connections are reported
 * by toast.
 */
package com.galteria.education.parent.growup;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.model.Classes;
import com.galteria.education.parent.model.Evaluate;
import com.galteria.education.parent.model.Remind;
import com.galteria.education.parent.model.Student;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.growup.EvaluateAddActivity;
import com.galteria.education.parent.ui.growup.EvaluateDetailActivity;
import com.galteria.education.parent.ui.growup.HealthRemindAddActivity;
import com.galteria.education.parent.ui.growup.HealthRemindDetailActivity;
import com.galteria.education.parent.utils.Session;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weekly evaluations written and edited, health reminders sent and answered (SOAP). */
public class EvaluateAndRemindTest extends ServerTestBase {

    /** A record of the server as the model the screens take. */
    private <T> T model(String table, String key, Object id, Class<T> type) {
        // server.find returns a fastjson object, and Gson parses its JSON text into the model
        // type, so the field names must match on both sides.
        return new Gson().fromJson(server.find(table, key, id).toJSONString(), type);
    }

    private static <A extends Activity> A open(Class<A> screen, String key, Parcelable extra) {
        // The model goes in as a Parcelable extra under key; setup() then runs create, start and
        // resume.
        Intent intent = new Intent().putExtra(key, extra);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anEvaluationIsWrittenForAStudentOfTheClass() {
        HomeTest.loginToHome();
        EvaluateAddActivity add = Robolectric.buildActivity(EvaluateAddActivity.class).setup().get();
        Spinner students = add.findViewById(R.id.evalute_add_student_spin);
        // The student spinner fills only after the class's students come back from the server, and
        // two is that class's student count.
        await(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2);
        assertEquals("大一班", ((Spinner) add.findViewById(R.id.evalute_add_class_spin)).getSelectedItem().toString());

        // Submitting with no content is refused with a toast.
        add.findViewById(R.id.header_submit).performClick();
        awaitToast("请输入评价内容");

        // Position 1 is the second student: the stored record must carry that student's id, 1002,
        // and sender id 1.
        students.setSelection(1);
        assertEquals("赵欣怡", students.getSelectedItem().toString());
        ((EditText) add.findViewById(R.id.evalute_add_content)).setText("这周学会了自己穿鞋。");
        add.findViewById(R.id.header_submit).performClick();
        awaitToast("评价成功");
        assertTrue(add.isFinishing());
        // Success finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject written = server.find("weekEvaluations", "content", "这周学会了自己穿鞋。");
        assertEquals(1002, written.getIntValue("studentId"));
        assertEquals(1, written.getIntValue("sendId"));
    }

    @Test
    public void anotherChildWithoutTeachersIsOfferedNoneOfTheFirstChildsTeachers() {
        HomeTest.loginToHome();
        // a second child, in a class without teachers: the first child's teachers are not offered for it
        Session.getUser().getStudentList().add(new Gson().fromJson(
                "{\"studentId\":1005,\"studentName\":\"陈小红\",\"classesId\":3}", Student.class));
        // The new child was added to the session after login and before the screen opens, so it
        // appears as the second student.
        HealthRemindAddActivity remind = Robolectric.buildActivity(HealthRemindAddActivity.class).setup().get();
        Spinner teachers = remind.findViewById(R.id.remind_add_teacher_spin);
        idle(100);
        // The teachers of the first child's class fill the spinner first.
        await(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() == 2);
        ((Spinner) remind.findViewById(R.id.remind_add_student_spin)).setSelection(1);
        // Choosing the teacherless child must report that there is no teacher rather than keep the
        // first child's two, and the submit after it fails for want of a teacher.
        awaitToast("无相关教师信息");
        ((EditText) remind.findViewById(R.id.remind_add_content)).setText("今天请给孩子多喝水。");
        remind.findViewById(R.id.header_submit).performClick();
        awaitToast("无老师信息");
    }

    /**
     * Waits until every SOAP call sent so far has its answer handled: the class spinner may report
     * one selection twice, and a failed class is asked for again.
     */
    private static void awaitSoapAnswers() {
        // SERIAL_EXECUTOR runs tasks one at a time in order of submission, so the latch opens only
        // once every task queued before it has finished. idle(100) then leaves time for their
        // results to be handled.
        CountDownLatch sent = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        await(() -> sent.getCount() == 0);
        idle(100);
    }

    @Test
    public void anotherClassWhoseStudentsFailToLoadOffersNoneOfTheFirst() throws Exception {
        HomeTest.loginToHome();
        // a second class, whose students cannot be fetched: the first class's students are not offered for it
        Session.getUser().getClassesList().add(new Gson().fromJson(
                "{\"classesId\":2,\"classesName\":\"中二班\"}", Classes.class));
        EvaluateAddActivity add = Robolectric.buildActivity(EvaluateAddActivity.class).setup().get();
        Spinner students = add.findViewById(R.id.evalute_add_student_spin);
        await(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2);
        // All answers for the first class must be in before the server is cut off, so that no late
        // answer refills the spinner.
        awaitSoapAnswers();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/emp/");
        ((Spinner) add.findViewById(R.id.evalute_add_class_spin)).setSelection(1);
        // Selecting the second class sends a request that cannot connect.
        awaitToast("网络连接失败");
        // The repeated selection report and the retry for the failed class are waited out before
        // submitting.
        awaitSoapAnswers();
        ((EditText) add.findViewById(R.id.evalute_add_content)).setText("这周学会了自己穿鞋。");
        add.findViewById(R.id.header_submit).performClick();
        // The submit must find no students rather than the first class's two.
        awaitToast("无学生信息");
    }

    @Test
    public void onlyItsTeacherEditsAnEvaluation() {
        HomeTest.loginToHome();
        // Opened as the logged-in user, the edit button stays hidden.
        EvaluateDetailActivity seen = open(EvaluateDetailActivity.class, "evaluate",
                model("weekEvaluations", "newsId", 1, Evaluate.class));
        assertEquals("小明本周能主动收拾玩具，午睡也很安静。", text(seen, R.id.evalute_add_content));
        assertEquals(View.GONE, seen.findViewById(R.id.header_add).getVisibility());

        // the teacher who wrote it (no teacher login in this app: the session holds the teacher's record)
        Session.setUser(model("users", "userId", 101, SysUser.class));
        EvaluateDetailActivity detail = open(EvaluateDetailActivity.class, "evaluate",
                model("weekEvaluations", "newsId", 1, Evaluate.class));
        // header_add switches to editing, and submitting the text unchanged is refused with a
        // toast.
        detail.findViewById(R.id.header_add).performClick();
        detail.findViewById(R.id.header_submit).performClick();
        awaitToast("请修改评价内容");
        ((EditText) detail.findViewById(R.id.evalute_add_content)).setText("本周进步很大，吃饭不再挑食。");
        detail.findViewById(R.id.header_submit).performClick();
        awaitToast("修改成功");
        // After a saved edit the edit button shows again and the server holds the new text.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.header_add).getVisibility());
        assertEquals("本周进步很大，吃饭不再挑食。", server.find("weekEvaluations", "newsId", 1).getString("content"));
    }

    @Test
    public void aReminderGoesToATeacherOfTheChildsClassAndIsShown() {
        HomeTest.loginToHome();
        HealthRemindAddActivity add = Robolectric.buildActivity(HealthRemindAddActivity.class).setup().get();
        Spinner teachers = add.findViewById(R.id.remind_add_teacher_spin);
        idle(100);
        // The teachers of the first child's class fill the spinner, with the first one
        // preselected.
        await(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() == 2);
        assertEquals("张丽", teachers.getSelectedItem().toString());
        // Position 1 is the teacher with id 103, who must be the receiver. The child is 1001, and
        // a new reminder's parentId is -1, unlike a reply's.
        teachers.setSelection(1);
        ((EditText) add.findViewById(R.id.remind_add_content)).setText("今天请给孩子多喝水。");
        add.findViewById(R.id.header_submit).performClick();
        awaitToast("发送成功");
        assertTrue(add.isFinishing());
        JSONObject sent = server.find("healthReminds", "content", "今天请给孩子多喝水。");
        assertEquals(103, sent.getIntValue("receiveId"));
        assertEquals(1001, sent.getIntValue("studentId"));
        assertEquals(-1, sent.getIntValue("parentId"));

        // Opening the same screen with a remind extra switches it to showing that reminder: its
        // title, content and creation time, with the teacher spinner hidden.
        HealthRemindAddActivity view = open(HealthRemindAddActivity.class, "remind",
                model("healthReminds", "hrId", sent.get("hrId"), Remind.class));
        assertEquals("提醒详情", text(view, R.id.header_title));
        assertEquals("今天请给孩子多喝水。", text(view, R.id.remind_add_content));
        assertEquals(sent.getString("creTime"), text(view, R.id.remind_time));
        assertEquals(View.GONE, view.findViewById(R.id.remind_add_teacher_spin).getVisibility());
    }

    @Test
    public void aReminderThreadIsReadAndAnswered() {
        HomeTest.loginToHome();
        Remind remind = model("healthReminds", "hrId", 1, Remind.class);
        HealthRemindDetailActivity detail = open(HealthRemindDetailActivity.class, "remind", remind);
        ViewGroup replies = detail.findViewById(R.id.reply_common_list);
        // The thread's one stored reply is listed once it has loaded.
        await(() -> replies.getChildCount() == 1);
        assertEquals("小明这两天有点咳嗽，午饭后请提醒他吃止咳糖浆。", text(detail, R.id.tv_class_message_content));
        assertEquals("好的，午饭后会提醒他按时吃药。",
                ((TextView) replies.getChildAt(0).findViewById(R.id.tv_class_message_reply_content)).getText().toString());

        ((EditText) detail.findViewById(R.id.et_classes_message_content_input)).setText("谢谢老师！");
        // Sending adds the reply to the list at once and stores it with the thread's hrId, 1, as
        // parentId and sender id 1.
        detail.findViewById(R.id.tv_classes_message_reply_send).performClick();
        awaitToast("回复成功");
        assertEquals(2, replies.getChildCount());
        JSONObject reply = server.find("healthReminds", "content", "谢谢老师！");
        assertEquals(1, reply.getIntValue("parentId"));
        assertEquals(1, reply.getIntValue("sendId"));

        // Reopening from the same model reloads both replies from the server.
        HealthRemindDetailActivity again = open(HealthRemindDetailActivity.class, "remind", remind);
        ViewGroup stored = again.findViewById(R.id.reply_common_list);
        await(() -> stored.getChildCount() == 2);
    }

    @Test
    public void sendsShowTheServersRefusalAndALostConnection() throws Exception {
        HomeTest.loginToHome();
        // the reminder was withdrawn meanwhile: the reply is refused
        HealthRemindDetailActivity detail = open(HealthRemindDetailActivity.class, "remind",
                model("healthReminds", "hrId", 1, Remind.class));
        ViewGroup replies = detail.findViewById(R.id.reply_common_list);
        await(() -> replies.getChildCount() == 1);
        List<Object> reminds = server.table("healthReminds");
        // Clearing the table removes the thread itself, so the server refuses the reply and the
        // list keeps its single row.
        reminds.clear();
        ((EditText) detail.findViewById(R.id.et_classes_message_content_input)).setText("收到");
        detail.findViewById(R.id.tv_classes_message_reply_send).performClick();
        awaitToast("回复失败，请重试");
        assertEquals(1, replies.getChildCount());

        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/emp/");
        // With the server unreachable, opening EvaluateAddActivity fails its first request with a
        // toast.
        Robolectric.buildActivity(EvaluateAddActivity.class).setup();
        awaitToast("网络连接失败");
    }
}
