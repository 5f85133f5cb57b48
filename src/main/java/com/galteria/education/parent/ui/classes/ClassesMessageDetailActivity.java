/*
 * Shows one class message with its replies and lets the parent reply. initData reads the
 * LeaveMessage passed under the "message" extra, asks the server to mark it read, and loads its
 * replies; onLoadReplyListener stores them in replyList_ and fillReplyView redraws the detail
 * view. reply sends addMessageLog with the message's id as parent, and on success
 * onAddReplyListener reloads the replies and clears the input. lm must be set by initData before
 * loadMessageReply or reply run.
 */
package com.galteria.education.parent.ui.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.LeaveMessage;
import com.galteria.education.parent.model.Reply;
import com.galteria.education.parent.model.Result;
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
 * @Title: ClassesMessageDetailActivity.java
 * @Description: 家长端班级管理--》留言 ---》留言详情
 */
public class ClassesMessageDetailActivity extends BaseActivity {

    /** 留言详情及回复列表*/
    @Bind(R.id.common_message_detail_page)
    ClassesMessageDetailView messageDetailView;
    /** 回复内容*/
    @Bind(R.id.et_classes_message_content_input)
    EditText et_classes_message_content_input;
    /** 留言回复布局*/
    @Bind(R.id.bottom_fly)
    FrameLayout bottomFly;
    /** 顶部title*/
    @Bind(R.id.headerview)
    HeaderView HeaderView;

    /**
     * Set once in initData from the intent; every request here reads its message id.
     */
    LeaveMessage lm = null;
    /**
     * Replaced as a whole by each successful reply load rather than appended to.
     */
    List<Reply> replyList_= new ArrayList<Reply>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_message_details);
        // Binding comes before initData, which may hide bottomFly.
        ButterKnife.bind(this);
        initData();

    }

    @OnClick(R.id.tv_classes_message_reply_send)
    protected void click(View view){
        reply();
    }

    /** 加载留言的所有回复*/
    protected void loadMessageReply() {
        // The answer goes to onLoadReplyListener, which rebuilds the whole reply list.
        requestWebService("MessageServiceImpl", "findReplyMessage", new Object[] { lm.getMessageId() }, onLoadReplyListener);
    }

    /** 填充回复view*/
    protected void fillReplyView() {
        // Clearing first keeps a reload after a new reply from showing the earlier rows twice.
        messageDetailView.clear();
        messageDetailView.setValue(lm, replyList_);
    }

    /** 回复事件*/
    public void reply() {
        String replyContent = et_classes_message_content_input.getText().toString();
        // Blank input only shows a toast; nothing is sent.
        if(Tools.isEmpty(replyContent)){
            showCustomToast("留言不能为空");
        }else{
            // The reply is addressed to the original message's receiver, with an empty title.
            int receiveId = lm.getReceiveId();
            int sendId = com.galteria.education.parent.utils.Session.getUser().getUserId();
            String title = "";
            //被回复留言的id
            int parentId = lm.getMessageId();
            // Same service call as a new message, but the last argument carries the parent message
            // id where a new message passes -1.
            requestWebService("MessageServiceImpl", "addMessageLog", new Object[] {com.galteria.education.parent.utils.Session.getUser().getUserId(),com.galteria.education.parent.utils.Session.getUser().getUserName(),  receiveId,  sendId, title, replyContent, parentId}, onAddReplyListener);
        }
    }

    @Override
    protected void initData() {
        //无留言权限时底部回复栏不显示
        if(!checkMunuOperate("MESSAGE_BOARD","INSERT")){
            bottomFly.setVisibility(View.GONE);
        }
        showLoadingDialog();
        // 获得留言详情数据
        lm = (LeaveMessage) getIntent().getSerializableExtra("message");
        // 更新留言阅读状态
        requestWebService("MessageServiceImpl", "updateMessageReadState", new Object[] { lm.getMessageId() }, onReadCountAddListener);
        loadMessageReply();
    }

    /** 查询所有回复*/
    private BaseWebservice.OnCallbackListener onLoadReplyListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            switch (state) {
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            Type typeOfDest = new TypeToken<List<Reply>>() {
                            }.getType();
                            // The list is parsed before isSuccess is checked; it is used only when
                            // isSuccess is true.
                            Result<Reply> replyList = WebserviceTools.getBeanList(jo, typeOfDest, false);
                            boolean isSuccess = jo.getBoolean("isSuccess");
                            if (isSuccess) {
                                replyList_ = replyList.getData();
                                fillReplyView();
                                dismissLoadingDialog();
                            } else {
                                dismissLoadingDialog();
                                showCustomToast("留言失败");
                            }
                        }
                    } catch (Exception e) {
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

    /** 更新阅读状态*/
    private BaseWebservice.OnCallbackListener onReadCountAddListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            dismissLoadingDialog();
            switch (state) {
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            // This reply is read under the key "success" rather than "isSuccess";
                            // a missing key makes getBoolean throw into the catch below.
                            boolean isSuccess = jo.getBoolean("success");
                            if (!isSuccess) {
                                showCustomToast("获取数据失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /** 回复留言*/
    private BaseWebservice.OnCallbackListener onAddReplyListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            // Closed first, so every state ends with the dialog dismissed.
            dismissLoadingDialog();
            switch (state) {
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            boolean isSuccess = jo.getBoolean("isSuccess");
                            if (isSuccess) {
                                // A fresh reply load redraws the list with the new reply; the
                                // input is emptied only after success.
                                loadMessageReply();
                                showCustomToast("留言成功");
                                et_classes_message_content_input.setText("");
                            } else {
                                showCustomToast("留言失败，请重试！");
                            }
                        }
                    } catch (Exception e) {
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
}
