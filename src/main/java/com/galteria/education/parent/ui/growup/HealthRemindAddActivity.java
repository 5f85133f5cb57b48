/*
 * Lets a parent send a health reminder to a teacher of one of their children, or view an existing
 * reminder read-only. onCreate binds the views and calls initData, which picks the mode from the
 * intent's "remind" extra. In send mode the student spinner is filled from the session user's
 * students, and selecting a student looks up the teachers of that class; the callback then fills
 * the teacher spinner. Submitting checks both spinners and the text, then sends
 * addHealthRemindLog, and onSubmitListener closes the screen on success. classId, studentId and
 * getDataSuccess carry the current selection and lookup outcome between these steps.
 */
package com.galteria.education.parent.ui.growup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Remind;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.model.SpinnerItem;
import com.galteria.education.parent.model.Student;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.HeaderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HealthRemindAddActivity extends BaseActivity {

    @Bind(R.id.headerView)
    protected HeaderView headerView;
    @Bind(R.id.remind_add_student_spin)
    protected Spinner studentSpin;
    @Bind(R.id.remind_add_teacher_spin)
    protected Spinner teacherSpin;
    @Bind(R.id.remind_add_content)
    protected EditText contentEt;
    @Bind(R.id.remind_time)
    protected TextView timeTv;

    /**
     * Class id of the selected student, read from the student spinner's selected item, whose
     * values are class ids; getTeacherByStudentId parses it as an Integer for the lookup.
     */
    private String classId;
    /**
     * Id of the selected student as text; it starts as the first student's id, is replaced on each
     * selection, and submitData sends it.
     */
    private String studentId;
    /**
     * True only while the latest teacher lookup returned a non-empty list; getTeacherByStudentId
     * reads it to decide whether to skip a new lookup.
     */
    private boolean getDataSuccess = false;

    private BaseWebservice.OnCallbackListener onSubmitListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            dismissLoadingDialog();
            // States -1 and 0 both count as connection failure; only state 1 carries a response to
            // parse.
            switch (state) {
                case -1:
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        // A missing body or the text "null" ends the callback with no message, and
                        // the loading dialog is already gone.
                        if (result == null || result.equals("null"))
                            return;
                        JSONObject jo = new JSONObject(result.toString());
                        if (jo.getBoolean("isSuccess")) {
                            showCustomToast("发送成功");
                            contentEt.setText("");
                            // On success the screen closes; on a false isSuccess the user stays
                            // here with the text intact to retry.
                            finish();
                        } else
                            showCustomToast("发布失败，请重试");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private BaseWebservice.OnCallbackListener onFindTeacherListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            // Cleared before any parsing so every failure path, including the early returns below,
            // leaves the flag false.
            getDataSuccess = false;
            dismissLoadingDialog();
            switch (state) {
                case -1:
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        if (result == null || result.equals("null"))
                            return;
                        JSONObject jo = new JSONObject(result.toString());
                        Type typeOfDest = new TypeToken<List<SysUser>>() {
                        }.getType();
                        Result<SysUser> teacherResult = WebserviceTools.getBeanList(jo, typeOfDest, false);
                        if (teacherResult.isSuccess()) {
                            ArrayList<SysUser> teacherList = teacherResult.getData();
                            // An empty list returns before the spinner is filled, so the teacher
                            // spinner keeps the null adapter set by getTeacherByStudentId and
                            // submitData refuses to send.
                            if (teacherList == null || teacherList.size() == 0) {
                                showCustomToast("无相关教师信息");
                                return;
                            }
                            getDataSuccess = true;
                            initTeacherSpinner(teacherList);
                        } else {
                            if (Tools.isEmpty(teacherResult.getMessage()))
                                showCustomToast("加载教师信息出错，请稍后再试");
                            else
                                showCustomToast(teacherResult.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_add);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A "remind" extra means an existing reminder is being viewed; without one the screen
        // composes a new reminder.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("remind")) {
            Remind healthModel = intent.getParcelableExtra("remind");
            // 查看详情
            headerView.setTitle("提醒详情");
            contentEt.setText(healthModel.getContent());
            timeTv.setText(healthModel.getCreTime());

            // Listeners are never attached in this mode, so neither a submit nor a teacher lookup
            // can start, and the text field is made unfocusable.
            headerView.setSubmit(false);
            studentSpin.setVisibility(View.GONE);
            teacherSpin.setVisibility(View.GONE);
            setEditTextStatus(contentEt, false);
        } else {
            // initListener runs first so the student spinner already has its selection listener
            // when initSpinner gives it an adapter.
            initListener();
            initSpinner();
        }
    }

    private void initSpinner() {
        SysUser user = Session.getUser();
        List<Student> students = user.getStudentList();
        // With no students no adapter is set, so a later submit stops at the missing-child check.
        if (students == null || students.size() == 0) {
            showCustomToast("获取学生信息出错，请重试");
            return;
        }

        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (Student stu : students) {
            // Each item's value is the class id as text (class 12 gives "12") and its label is the
            // student name; the teacher lookup uses that value.
            SpinnerItem item = new SpinnerItem(stu.getClassesId() + "", stu.getStudentName());
            items.add(item);
        }
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(BaseApplication.getInstance(), R.layout.spinner_item, R.id.spinner_text, items);
        studentSpin.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        classId = getSelSpinnerVal(studentSpin);
        studentId = students.get(0).getStudentId() + "";
        studentSpin.setSelection(0, false);
    }

    private void initListener() {
        headerView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });

        studentSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                SysUser user = Session.getUser();
                List<Student> students = user.getStudentList();
                // The selected position indexes the session student list, which works
                // because the adapter was built from that list in the same order.
                studentId = students.get(position).getStudentId() + "";
                getTeacherByStudentId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.println("sdfsdf");
            }
        });
    }

    private void submitData() {
        if (studentSpin.getAdapter() == null || studentSpin.getAdapter().getCount() == 0) {
            showCustomToast("无小孩信息");
            return;
        }
        if (teacherSpin.getAdapter() == null || teacherSpin.getAdapter().getCount() == 0) {
            showCustomToast("无老师信息");
            return;
        }
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            showCustomToast("请输入内容");
            return;
        }
        showLoadingDialog("正在添加...");
        // Arguments are the user name, the selected teacher's user id, this user's id as text, the
        // student id, the literal "-1" and the trimmed text.
        requestWebService("IHealthRemindService", "addHealthRemindLog", new Object[]{Session.getUser().getUserName(),
                getSelSpinnerVal(teacherSpin), Session.getUser().getUserId() + "", studentId, "-1", contentEt.getText().toString().trim()}, onSubmitListener);
    }

    private void getTeacherByStudentId() {
        // The empty first branch skips the request when the last lookup succeeded and studentId
        // equals the student spinner's selected value; otherwise any non-empty studentId starts a
        // new lookup.
        if (getDataSuccess && !TextUtils.isEmpty(studentId) && studentId.equals(getSelSpinnerVal(studentSpin))) ;
        else if (!TextUtils.isEmpty(studentId)) {
            showLoadingDialog("正在查找...");
            // The previous class's teachers go, so a failed or empty lookup leaves none to send to.
            teacherSpin.setAdapter(null);
            classId = getSelSpinnerVal(studentSpin);
            // classId comes from getClassesId() + "", so a class id of 12 is sent as the Integer
            // 12.
            requestWebService("UserServiceImpl", "findTeacherByClassesId", new Object[]{Integer.valueOf(classId)}, onFindTeacherListener);
        }
    }

    private void initTeacherSpinner(ArrayList<SysUser> teacherList) {
        if (teacherList == null || teacherList.size() == 0)
            return;

        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (SysUser user : teacherList) {
            // The item value is the teacher's user id, which submitData reads back through
            // getSelSpinnerVal.
            SpinnerItem item = new SpinnerItem(user.getUserId() + "", user.getRealname());
            items.add(item);
        }
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(BaseApplication.getInstance(), R.layout.spinner_item, R.id.spinner_text, items);
        teacherSpin.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        teacherSpin.setSelection(0, false);
    }

    /**
     * Turning both focus flags off stops the field from taking focus, so its text shows but can't
     * be typed into.
     */
    private void setEditTextStatus(EditText editText, boolean editing) {
        editText.setFocusable(editing);
        editText.setFocusableInTouchMode(editing);
    }
}
