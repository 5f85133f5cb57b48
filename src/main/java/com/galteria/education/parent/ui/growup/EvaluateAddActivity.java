/*
 * Lets the user pick one of their classes and one student in it, type an evaluation and send it to
 * the web service. onCreate binds the views, then fills the class spinner from the session user's
 * classes. Each class selection runs getStudentByClassId, whose reply fills the student spinner
 * through onFindStudentListener. The header's submit button runs submitData, which checks both
 * spinners and the text before sending; on success onSubmitListener returns RESULT_OK and closes.
 * classId and getDataSuccess are shared between a student request and its callback so that a class
 * whose students are already loaded is not requested again.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Classes;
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

/**
 * 添加
 */
public class EvaluateAddActivity extends BaseActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @Bind(R.id.headerView)
    protected HeaderView headerView;
    @Bind(R.id.evalute_add_class_spin)
    protected Spinner classSpin;
    @Bind(R.id.evalute_add_student_spin)
    protected Spinner studentSpin;
    @Bind(R.id.evalute_add_content)
    protected EditText contentEt;

    /**
     * True only after the last student lookup returned a non-empty list. Every find callback
     * resets it first, so after a failed or empty reply the same class can be requested again.
     */
    private boolean getDataSuccess = false;
    /**
     * Id of the class whose students were requested most recently.
     */
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_add);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses the spinners and the header.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        initSpinner();
        initListener();
    }

    /**
     * 初始化下拉列表
     */
    private void initSpinner() {
        SysUser user = Session.getUser();
        List<Classes> classes = user.getClassesList();
        // With no classes the class spinner gets no adapter, so submitData later refuses with the
        // no-class toast.
        if (classes != null && classes.size() != 0) {
            ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
            for (Classes cla : classes) {
                SpinnerItem item = new SpinnerItem(cla.getClassesId(), cla.getClassesName());
                items.add(item);
            }
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(BaseApplication.getInstance(), R.layout.spinner_item, R.id.spinner_text, items);
            classSpin.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Selects the first class without animation; its students are then requested directly,
            // before the selection listener is attached.
            classSpin.setSelection(0, false);
            classId = getSelSpinnerVal(classSpin);
            getStudentByClassId();
            classSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is ignored; getStudentByClassId reads the current selection
                    // itself, and its early return prevents repeating a lookup that already
                    // succeeded.
                    getStudentByClassId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    System.out.println("sdfsdf");
                }
            });
        } else {
            showCustomToast("获取班级信息出错，请重试");
        }
    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        headerView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    /**
     * 根据班级id请求孩子信息
     */
    private void getStudentByClassId() {
        // Returns early only when the last lookup succeeded and the selected class is the one it
        // loaded. For example, with "12" loaded, reselecting "12" returns, while choosing "15" or
        // retrying "12" after a failed lookup sends a request.
        if (getDataSuccess) {
            if (!TextUtils.isEmpty(classId) && classId.equals(getSelSpinnerVal(classSpin))) {
                return;
            }
        }
        // classId is updated before the request, so the check above compares against the class
        // most recently requested. The previous class's students go, so a failed request leaves
        // none of them to submit with this class.
        classId = getSelSpinnerVal(classSpin);
        cleanStudent();
        // An empty selected id sends no request and leaves the student list empty.
        if (!TextUtils.isEmpty(classId)) {
            showLoadingDialog("正在查找...");
            requestWebService("WeekEvaluateServiceImpl", "findStudentListByClassesId", new Object[]{classId}, onFindStudentListener);
        }
    }

    /**
     * 清空spinner列表
     */
    private void cleanStudent() {
        // An empty adapter gives a count of 0, which submitData rejects with the no-student toast.
        studentSpin.setAdapter(new ArrayAdapter<Object>(BaseApplication.getInstance(), R.layout.spinner_item, R.id.spinner_text, new ArrayList<Object>()));
    }

    /**
     * 初始化学生spinner列表
     */
    private void initStudentSpinner(ArrayList<Student> students) {
        // For null or empty input the spinner is left as it was; the only caller passes a
        // non-empty list.
        if (students != null && students.size() != 0) {
            ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
            for (Student student : students) {
                // The student id is turned into text for the item.
                SpinnerItem item = new SpinnerItem(student.getStudentId() + "", student.getStudentName());
                items.add(item);
            }
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(BaseApplication.getInstance(), R.layout.spinner_item, R.id.spinner_text, items);
            studentSpin.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            studentSpin.setSelection(0, false);
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        //判断是否有班级
        if (classSpin.getAdapter() == null || classSpin.getAdapter().getCount() == 0) {
            showCustomToast("无班级信息");
            return;
        }
        //判断是否有学生
        if (studentSpin.getAdapter() == null || studentSpin.getAdapter().getCount() == 0) {
            showCustomToast("无学生信息");
            return;
        }
        //判断是否输入评价
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            showCustomToast("请输入评价内容");
            return;
        }

        // Parameters in order: user name, the fixed value "2", user id as text, selected class id,
        // selected student id, trimmed content.
        requestWebService("WeekEvaluateServiceImpl", "sendEvaluateToStudentLog", new Object[]{Session.getUser().getUserName(), 2 + "",
                        Session.getUser().getUserId() + "", getSelSpinnerVal(classSpin), getSelSpinnerVal(studentSpin), contentEt.getText().toString().trim()},
                onSubmitListener);
    }

    /**
     * Handles the student-list reply. States -1 and 0 both show the network failure toast, 1
     * parses the reply, and any other state does nothing.
     */
    private BaseWebservice.OnCallbackListener onFindStudentListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            // Reset first so that every path except a non-empty list leaves it false.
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
                        // The reply is rejected both when it is Java null and when it is the text
                        // "null".
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            Type typeOfDest = new TypeToken<List<Student>>() {
                            }.getType();
                            // Parses the JSON into a Result whose data is a list of Student.
                            Result<Student> studentResult = WebserviceTools.getBeanList(jo, typeOfDest, false);
                            if (studentResult.isSuccess()) {
                                ArrayList<Student> studentList = studentResult.getData();
                                // An empty class clears the spinner. getDataSuccess stays false,
                                // so reselecting the class asks again.
                                if (studentList == null || studentList.size() == 0) {
                                    cleanStudent();
                                    showCustomToast("无该班级学生信息");
                                    return;
                                }
                                getDataSuccess = true;
                                initStudentSpinner(studentList);
                            } else {
                                // Shows the service's own message when there is one, and a generic
                                // error otherwise.
                                if (Tools.isEmpty(studentResult.getMessage())) {
                                    showCustomToast("加载学生信息出错，请稍后再试");
                                    return;
                                }
                                showCustomToast(studentResult.getMessage());
                            }
                        } else {
                            // A null reply clears the students without a message.
                            cleanStudent();
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed; the student spinner stays as it was
                        // cleared when the request started.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the submit reply with the same state codes as the find listener.
     */
    private BaseWebservice.OnCallbackListener onSubmitListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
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
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            // getBoolean throws when the key is missing or is not a boolean. The
                            // catch below then prints the error and shows no message.
                            boolean isSuccess = jo.getBoolean("isSuccess");
                            if (isSuccess) {
                                showCustomToast("评价成功");
                                contentEt.setText("");
                                // The caller receives RESULT_OK and a boolean extra under the key
                                // "true" before the activity closes.
                                Intent intent = new Intent();
                                intent.putExtra("true", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showCustomToast("评价失败，请重试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
