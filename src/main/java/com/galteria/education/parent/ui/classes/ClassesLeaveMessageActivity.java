/*
 * Lets a parent write a message to one of their teachers. onCreate binds views, installs the
 * header submit and spinner listeners, then asks the server for the parent's teachers.
 * onLoadTeacherListener stores that list in userList_ and fills the spinner, with a prompt entry
 * at position 0. The spinner listener keeps the chosen position in index_, and writeMessage maps
 * it back into userList_ to pick the receiver before sending addMessageLog; on success
 * onSendMessageListener returns RESULT_OK and closes the screen. The add-photo image opens an
 * action sheet whose buttons only show toasts.
 */
package com.galteria.education.parent.ui.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.ActionSheet;
import com.galteria.education.parent.widget.HeaderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Title: ClassesLeaveMessageActivity.java
 * @Description: 家长端班级管理--》 写留言
 */
public class ClassesLeaveMessageActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    /**主题*/
    @Bind(R.id.et_classes_leavemessage_write_title)
    EditText et_classes_leavemessage_write_title;
    @Bind(R.id.et_classes_leavemessage_write_content)
    EditText et_classes_leavemessage_write_content;
    @Bind(R.id.iv_classes_leavemessage_write_add_photo)
    ImageView iv_classes_leavemessage_write_add_photo;
    @Bind(R.id.headerview)
    HeaderView headerView;
    @Bind(R.id.sp_choose_teacher)
    Spinner sp_choose_teacher;

    /**
     * Last spinner position selected; 0 is the prompt entry, so teacher i of userList_ sits at
     * position i + 1.
     */
    private int index_ = 0;
    /**  收件人id(老师id)*/
    private int receivedId;
    /**
     * Stays null until a non-empty teacher list arrives; until then the spinner has no adapter, no
     * item can be selected, index_ stays 0, and writeMessage does not read this list.
     */
    private List<SysUser> userList_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_leavemessage_write);
        // Views must be bound before setListener touches headerView and sp_choose_teacher.
        ButterKnife.bind(this);
        setListener();
        initData();
    }

    protected void setListener() {
        headerView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeMessage();
            }
        });

        //选择老师spinner监听
        sp_choose_teacher.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_ = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /** 写留言事件*/
    protected void writeMessage() {
        String title = getEditTextText(et_classes_leavemessage_write_title);
        String content = getEditTextText(et_classes_leavemessage_write_content);
        SysUser user = Session.getUser();
        int sendId = user.getUserId();
        //spinner第一项为提示项，相当于未选择老师
        if (index_ <= 0) {
            showCustomToast("请选择老师");
        } else {
            // Example: with teachers A and B the spinner reads prompt, A, B; picking B gives
            // index_ 2 and userList_.get(1), which is B.
            receivedId = userList_.get(index_ - 1).getUserId();
            // The last argument sits in the slot where replies pass the parent message id; a new
            // message passes -1. The current user's id goes both first and as sendId.
            requestWebService("MessageServiceImpl", "addMessageLog", new Object[] { com.galteria.education.parent.utils.Session.getUser().getUserId(),com.galteria.education.parent.utils.Session.getUser().getUserName(), receivedId , sendId, title, content,-1}, onSendMessageListener);
        }
    }

    /** 添加照片 并弹出选择框*/
    @OnClick(R.id.iv_classes_leavemessage_write_add_photo)
    public void addPhoto(View view) {
        showActionSheet();
    }

    @Override
    protected void initData() {
        requestTeacher();
    }

    /**
     *  请求老师数据
     */
    private void requestTeacher(){
        SysUser user = Session.getUser();
        int sendId = user.getUserId();
        int userTypeId = user.getUserTypeId();
        // Both ids are sent as strings; the answer is handled by onLoadTeacherListener.
        requestWebService("MessageServiceImpl", "findTeacherByParent", new Object[] { sendId + "", userTypeId + ""}, onLoadTeacherListener);
    }

    /**
     * @Title: loadTeacher
     * @Description: 加载老师
     */
    protected void loadTeacher() {
        // Builds labels one longer than the list: three teachers give a four-entry array with the
        // prompt at 0 and names at 1 to 3, matching the index_ - 1 lookup in writeMessage.
        int lenth = userList_.size();
        String[] arr = new String[lenth + 1];
        arr[0] = "请选择老师";
        for (int i = 1; i < lenth + 1; i++) {
            arr[i] = userList_.get(i - 1).getRealname();
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arr);

        // 加载数据
        sp_choose_teacher.setAdapter(arrayAdapter);
    }

    /**
     * @Title: showActionSheet
     * @Description：ActionSheet弹出框
     */
    public void showActionSheet() {
        // Other buttons are indexed in the order given here, 0 for taking a photo and 1 for
        // choosing from the album; onOtherButtonClick receives those indexes.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册中选取")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Each index only shows a toast; no photo is taken or picked.
        if (index == 0) {
            showCustomToast("修改");
        } else if (index == 1) {
            showCustomToast("删除");
        }
    }

    private BaseWebservice.OnCallbackListener onSendMessageListener = new BaseWebservice
            .OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            // State 1 carries a server reply to parse; 0 and -1 both show the network-failure
            // toast, and any other state just closes the loading dialog.
            switch (state) {
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            boolean isSuccess = jo.getBoolean("isSuccess");
                            if (isSuccess) {
                                dismissLoadingDialog();
                                showCustomToast("留言成功");
                                // The starting activity gets RESULT_OK only on success; a failed
                                // send leaves the screen open with the typed text.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                dismissLoadingDialog();
                                showCustomToast("留言失败");
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply or a missing isSuccess field ends here: the error is
                        // printed and the dialog closed, with no toast.
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                    break;
                case -1:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                default:
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    private BaseWebservice.OnCallbackListener onLoadTeacherListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            // The dialog is closed up front, so every state, including unknown ones, ends with it
            // dismissed.
            dismissLoadingDialog();
            switch (state) {
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            // The anonymous TypeToken subclass keeps the generic List<SysUser>
                            // type so getBeanList can build SysUser objects from the JSON.
                            Type typeOfDest = new TypeToken<List<SysUser>>() {
                            }.getType();
                            Result<SysUser> schoolInfo = WebserviceTools
                                    .getBeanList(jo, typeOfDest, false);
                            ArrayList<SysUser> userList = schoolInfo.getData();
                            // An empty or missing list leaves userList_ and the spinner untouched,
                            // so no teacher can be chosen.
                            if (userList != null && userList.size() != 0) {
                                userList_ = userList;
                                loadTeacher();
                            } else {
                                showCustomToast("无教师信息");
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed; no toast follows.
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    showCustomToast("网络连接失败");
                    break;
            }
        }

    };
}
