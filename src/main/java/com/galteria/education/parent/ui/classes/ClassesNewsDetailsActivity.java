/*
 * Shows one Evaluate record passed in the launching intent as a read-only title, content and time,
 * and lets the user switch to editing and submit changes to a web service. onCreate binds the
 * views, then initData fills them and registers the header listeners. The add button makes both
 * text fields editable and swaps itself for a submit button. submit checks the input and sends a
 * modify request, and the callback saves the new text as the baseline and closes the screen on
 * success. titleString and contentString hold the last known saved text so unchanged input can be
 * rejected.
 */
package com.galteria.education.parent.ui.classes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Evaluate;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.HeaderView;

import org.json.JSONObject;

public class ClassesNewsDetailsActivity extends BaseActivity {

    @Bind(R.id.headerview)
    protected HeaderView headerView;
    @Bind(R.id.tv_school_news_details_title)
    protected EditText title;
    @Bind(R.id.tv_school_news_details_content)
    protected EditText contentEt;
    @Bind(R.id.tv_school_news_details_time)
    protected TextView time;

    /**
     * News id of the record being edited, sent as the second argument of the modify request.
     */
    private String evaluateId;
    /**
     * Baseline text that submit compares against; it is replaced only after the service reports
     * success.
     */
    private String contentString;
    private String titleString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_news_details);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        setListener();
        Intent intent = getIntent();
        // The starter must put an Evaluate under the key evaluate, because the next lines use it
        // without a null check.
        Evaluate evaluate = intent.getParcelableExtra("evaluate");
        title.setText(evaluate.getTitle());
        contentEt.setText(evaluate.getContent());
        time.setText(evaluate.getCreateTime());
        evaluateId = evaluate.getNewsId();
        contentString = evaluate.getContent();
        titleString = evaluate.getTitle();

        //只能是自己的作业能修改
        if(Session.getUser().getUserId() == evaluate.getSendId()){
            headerView.setShowAdd(true);
        }
        // Removing focusability leaves the text visible but not editable until the add button is
        // clicked.
        setEditTextStatus(title,false);
        setEditTextStatus(contentEt,false);

        // This runs after the sender check, so the modify extra decides whether the add button is
        // shown, and it is hidden when the extra is absent.
        headerView.setShowAdd(intent.getBooleanExtra("modify",false));
    }

    private void setListener(){
        headerView.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerView.setShowAdd(false);
                headerView.setSubmit(true);
                setEditTextStatus(title,true);
                setEditTextStatus(contentEt,true);
            }
        });
        headerView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The checks run in order: empty title, empty content, then unchanged text. For example, a
     * title of "A " trims to "A", and if that equals titleString and the content also matches,
     * only a toast appears and nothing is sent.
     */
    private void submit(){
        if(TextUtils.isEmpty(title.getText().toString().trim())){
            showCustomToast("作业标题不能为空");
        }else if(TextUtils.isEmpty(contentEt.getText().toString().trim())){
            showCustomToast("作业内容不能为空");
        }else if(title.getText().toString().trim().equals(titleString)&& contentEt.getText().toString().trim().equals(contentString)){
            showCustomToast("请修改标题或内容");
        }else{
            showLoadingDialog("正在修改");
            // Arguments go in this order: user name, news id, user id converted to a string, then
            // the trimmed title and content; the reply goes to onModifyEvaluateListener.
            requestWebService("HomeWorkServiceImpl", "modifyHomeWorkByNewIdAndUserIdLog", new Object[]{Session.getUser().getUserName(), evaluateId, "" + Session.getUser().getUserId(), title.getText().toString().trim(), contentEt.getText().toString().trim()}, onModifyEvaluateListener);
        }
    }

    /**
     * Both flags are set together so touch focus and ordinary focus are turned on or off as a
     * pair.
     */
    private void setEditTextStatus(EditText editText,boolean editing){
        editText.setFocusable(editing);
        editText.setFocusableInTouchMode(editing);
    }

    /**
     * state 1 means a reply arrived to parse; -1 and 0 both show a network failure toast, and any
     * other value only closes the dialog.
     */
    private BaseWebservice.OnCallbackListener onModifyEvaluateListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            dismissLoadingDialog();
            switch (state) {
                case 1:
                    try {
                        // An empty reply or the literal text "null" ends here with no toast, and
                        // the dialog is already closed.
                        if(null == result || result.equals("null")){
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // getBoolean throws if the key is missing or not a boolean, which lands in
                        // the catch below with no message shown.
                        boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        if(isSuccess){
                            // The submitted trimmed text becomes the new baseline, so an identical
                            // resubmit would be rejected.
                            contentString = contentEt.getText().toString().trim();
                            titleString = title.getText().toString().trim();

                            showCustomToast("修改成功");
                            headerView.setShowAdd(true);
                            headerView.setSubmit(false);
                            setEditTextStatus(contentEt, false);

                            finish();
                        }else{
                            showCustomToast("修改失败，请重试");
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
