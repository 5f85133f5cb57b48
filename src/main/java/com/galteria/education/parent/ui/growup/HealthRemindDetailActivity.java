/*
 * Shows one health reminder with its reply thread and lets the user add a reply. onCreate binds
 * the views and sets the header and hint. initData then shows the reply bar only when
 * checkMunuOperate allows HEALTH_REMIND INSERT, copies the "remind" extra into emailBox and
 * requests findReplyRemind by its id. onLoadReplyListener turns the returned Remind records into
 * Reply items and passes them, with emailBox, to messageDetailView. reply() fills the shared reply
 * field and sends addHealthRemindLog, and onAddReplyListener appends that same object to the view
 * on success.
 */
package com.galteria.education.parent.ui.growup;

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
import com.galteria.education.parent.model.Remind;
import com.galteria.education.parent.model.Reply;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.ui.classes.ClassesMessageDetailView;
import com.galteria.education.parent.utils.DateUtil;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.HeaderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HealthRemindDetailActivity extends BaseActivity {
    @Bind(R.id.headerview)
    HeaderView HeaderView;
    @Bind(R.id.common_message_detail_page)
    ClassesMessageDetailView messageDetailView;
    @Bind(R.id.et_classes_message_content_input)
    EditText et_classes_message_content_input;
    @Bind(R.id.bottom_fly)
    FrameLayout bottomFly;

    /**
     * Set in initData from the intent and read by reply() for the receiver, student and reminder
     * ids, so replies need initData to have run.
     */
    private Remind remind;
    /**
     * Thread header built from remind in initData; its emailId is the key passed to
     * findReplyRemind.
     */
    private EmailBox emailBox = new EmailBox();
    /**
     * One object is reused by every reply: reply() overwrites its sender, time and content before
     * each send, and the success callback adds it to the view.
     */
    private Reply reply = new Reply();

    private List<Remind> remindList = new ArrayList<>();

    private BaseWebservice.OnCallbackListener onLoadReplyListener = new BaseWebservice.OnCallbackListener() {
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
                        if (result == null || result.equals("null"))
                            return;
                        JSONObject jo = new JSONObject(result.toString());
                        Type typeOfDest = new TypeToken<List<Remind>>() {
                        }.getType();
                        // The list is parsed first, but success is read from the raw isSuccess
                        // key, not from the parsed Result.
                        Result<Remind> replyList = WebserviceTools.getBeanList(jo, typeOfDest, false);
                        if (jo.getBoolean("isSuccess")) {
                            // The fetched list replaces the old one rather than being added to it.
                            remindList = replyList.getData();
                            fillReplyView();
                        } else {
                            showCustomToast("留言失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private BaseWebservice.OnCallbackListener onAddReplyListener = new BaseWebservice.OnCallbackListener() {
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
                        if (result == null || result.equals("null"))
                            return;
                        JSONObject jo = new JSONObject(result.toString());
                        if (jo.getBoolean("isSuccess")) {
                            showCustomToast("回复成功");
                            // The input is cleared only on success, so a failed reply keeps its
                            // text for another try.
                            et_classes_message_content_input.setText("");
                            messageDetailView.addItem(reply);
                        } else {
                            showCustomToast("回复失败，请重试");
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
        setContentView(R.layout.activity_classes_message_details);
        ButterKnife.bind(this);
        HeaderView.setTitle("提醒正文：回复");
        et_classes_message_content_input.setHint("请输入回复");
        initData();
    }

    @OnClick(R.id.tv_classes_message_reply_send)
    protected void click(View view) {
        reply();
    }

    protected void fillReplyView() {
        // Copies sender, creation time and content from each Remind into a Reply, keeping the
        // server's order.
        List<Reply> data = new ArrayList<>();
        for (int i = 0; i < remindList.size(); i++) {
            Reply reply = new Reply();
            reply.setSender(remindList.get(i).getSender());
            reply.setCreateTime(remindList.get(i).getCreTime());
            reply.setContent(remindList.get(i).getContent());
            data.add(reply);
        }
        // Clearing first makes each load replace the shown thread instead of appending to it.
        messageDetailView.clear();
        messageDetailView.setValue(emailBox, data);
    }

    public void reply() {
        String replyContent = et_classes_message_content_input.getText().toString();

        if (Tools.isEmpty(replyContent)) {
            showCustomToast("请输入回复");
            return;
        }

        // The same user id goes out twice: first as an int and again as text in fourth place.
        int sendId = Session.getUser().getUserId();

        // reply is filled before the request so that, on success, the view shows this sender, the
        // current time and the text just sent.
        reply.setSender(Session.getUser().getUserName());
        reply.setCreateTime(DateUtil.getNowDate());
        reply.setContent(replyContent);
        showLoadingDialog("正在回复...");
        requestWebService("IHealthRemindService", "addHealthRemindLog", new
                Object[]{Session.getUser().getUserId(), Session.getUser().getUserName(), remind.getReceiveId() + "",
                sendId + "", remind.getStudentId() + "", remind.getHrId() + "", replyContent}, onAddReplyListener);
    }

    @Override
    protected void initData() {
        if (checkMunuOperate("HEALTH_REMIND", "INSERT")) {
            bottomFly.setVisibility(View.VISIBLE);
        } else {
            bottomFly.setVisibility(View.GONE);
        }

        // There is no null check, so the activity needs a "remind" extra; every line below reads
        // from it.
        remind = getIntent().getParcelableExtra("remind");
        emailBox.setContent(remind.getContent());
        emailBox.setCreTime(remind.getCreTime());
        emailBox.setEmailId(Integer.valueOf(remind.getHrId()));
        emailBox.setSender(remind.getSender());
        emailBox.setReceiver(remind.getReceiver());
        // onLoadReplyListener dismisses this dialog first, whatever state it receives.
        showLoadingDialog("正在加载...");
        requestWebService("IHealthRemindService", "findReplyRemind", new Object[]{emailBox.getEmailId()}, onLoadReplyListener);
    }
}
