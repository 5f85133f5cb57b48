/*
 * Shows one headmaster mailbox message with its replies and lets the user post a reply. onCreate
 * binds the views with ButterKnife, then initData reads the EmailBox from the "emailBox" extra,
 * asks the service to mark it read, and loads its replies. onLoadReplyListener parses the JSON
 * reply list into replyList_ and redraws messageDetailView. The send button leads through click to
 * reply, which posts addMailboxMessageLog; on success onAddReplyListener reloads the replies and
 * clears the input. Both listeners treat state 1 as a response to parse, and 0 or -1 as a
 * connection failure.
 */
package com.galteria.education.parent.ui.school;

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
import com.galteria.education.parent.model.EmailBox;
import com.galteria.education.parent.model.Reply;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.ui.classes.ClassesMessageDetailView;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.HeaderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SchoolMasterDetailActivity extends BaseActivity {

   
    @Bind(R.id.headerview)
    HeaderView HeaderView;
    @Bind(R.id.common_message_detail_page)
    ClassesMessageDetailView messageDetailView;
    @Bind(R.id.et_classes_message_content_input)
    EditText et_classes_message_content_input;
    @Bind(R.id.bottom_fly)
    protected FrameLayout bottomFly;
    /**
     * Set in initData from the intent; loadMessageReply and reply read its ids, so they depend on
     * initData having run.
     */
    EmailBox lm=null;
    /**
     * Replaced with service data in onLoadReplyListener and read by fillReplyView.
     */
    List<Reply> replyList_=new ArrayList<Reply>();
    private BaseWebservice.OnCallbackListener onLoadReplyListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            switch (state) {
                case 1:
                    // The literal string "null" from the service counts as no result, which only
                    // closes the dialog.
                    if (result != null && !result.equals("null")) {
                        try {
                            JSONObject jo = new JSONObject(result.toString());
                            Type typeOfDest = new TypeToken<List<Reply>>() {
                            }.getType();
                            // The list is parsed before isSuccess is checked; typeOfDest tells
                            // getBeanList the element type of the data.
                            Result<Reply> replyList = WebserviceTools
                                    .getBeanList(jo, typeOfDest, false);
                            // JSONObject.getBoolean throws if isSuccess is missing, and the catch
                            // below then closes the dialog.
                            if (jo.getBoolean("isSuccess")) {
                                replyList_ = replyList.getData();
                                fillReplyView();
                                dismissLoadingDialog();
                            } else {
                                dismissLoadingDialog();
                                showCustomToast("留言失败");
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            dismissLoadingDialog();
                        }
                    } else {
                        dismissLoadingDialog();
                    }
                    break;
                // States -1 and 0 both show the same connection-failure toast.
                case -1:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;

                case 0:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;

                // Any other state only closes the dialog.
                default:
                    dismissLoadingDialog();
            }
        }
    };
    /**
     * Handles the addMailboxMessageLog response that reply sends.
     */
    private BaseWebservice.OnCallbackListener onAddReplyListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            switch (state) {
                case 1:
                    if (result != null && !result.equals("null")) {
                        try {
                            JSONObject jo = new JSONObject(result.toString());

                            if (jo.getBoolean("isSuccess")) {
                                // On success the replies are reloaded so the new one appears, and
                                // then the input is emptied.
                                loadMessageReply();
                                showCustomToast("留言成功");
                                et_classes_message_content_input
                                        .setText("");
                                dismissLoadingDialog();
                            } else {
                                dismissLoadingDialog();
                                showCustomToast("网络连接失败");
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            dismissLoadingDialog();
                        }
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
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_message_details);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses bottomFly.
        ButterKnife.bind(this);
        initData();
    }


    /**
     * ButterKnife wires this method to the send button through the ViewBinder.
     */
    @OnClick(R.id.tv_classes_message_reply_send)
    protected void click(View view) {
        reply();
    }

    protected void loadMessageReply() {
        // The request is keyed by lm's emailId; onLoadReplyListener handles the result.
        requestWebService("MasterMailboxServiceImpl",
                "findReplyByMessageId", new Object[]{lm
                        .getEmailId()}, onLoadReplyListener);
    }

    protected void fillReplyView() {
        // The view is redrawn from scratch each time replies arrive.
        messageDetailView.clear();
        messageDetailView.setValue(lm, replyList_);


    }

    public void reply() {
        String replyContent = et_classes_message_content_input.getText()
                .toString();
        // Empty input shows a toast and sends no request.
        if (Tools.isEmpty(replyContent)) {
            showCustomToast("留言不能为空");
        } else {
            // The receiver is the message's president id and the sender is the current user;
            // parentId ties the reply to this message.
            int receiveId=lm.getPresidentId();
            int sendId=Session.getUser().getUserId();
            String title="";
            int parentId=lm.getEmailId();
            // The argument order is user id as a string, user name, receiveId, sendId, the empty
            // title, content, parentId, so the user id goes out twice.
            requestWebService("MasterMailboxServiceImpl",
                    "addMailboxMessageLog",
                    new Object[]{Session.getUser().getUserId()+"",Session.getUser().getUserName() ,
                            receiveId,sendId,title,replyContent,parentId }, onAddReplyListener);



        }
    }

    @Override
    protected void initData() {
        // Hides the reply bar unless the user has the MAILBOX INSERT permission.
        if(!checkMunuOperate("MAILBOX", "INSERT")){
            bottomFly.setVisibility(View.GONE);
        }
        // The dialog shown here is closed by onLoadReplyListener.
        showLoadingDialog();
    	lm= getIntent().getParcelableExtra("emailBox");
        // Passing a null listener means the read-state result is not handled.
        requestWebService("MessageServiceImpl",
                "updateMessageReadState", new Object[]{
                        Session.getUser().getUserId(),
                        Session.getUser().getUserName(), lm.getEmailId()}, null);
      
        loadMessageReply();
    }

}
