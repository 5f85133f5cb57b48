/*
 * Shows one evaluation passed in the intent and lets its sender edit the content. initData fills
 * class, student, time and content from the "evaluate" extra and locks the text. It shows the
 * header's add button only when the user is the sender and has UPDATE permission on WEEK_EVALUATE.
 * Pressing add unlocks the text and shows submit. submit checks and sends the change, and
 * onModifyEvaluateListener re-locks the text and keeps the new content on success.
 */
package com.galteria.education.parent.ui.growup;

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

/**
 * 评价详情
 */
public class EvaluateDetailActivity extends BaseActivity {

    @Bind(R.id.headerView)
    protected HeaderView headerView;
    @Bind(R.id.evalute_add_content)
    protected EditText contentEt;
    @Bind(R.id.evaluate_class_name)
    protected TextView className;
    @Bind(R.id.evaluate_student_name)
    protected TextView studentName;
    @Bind(R.id.tv_school_news_details_time)
    protected TextView time;

    /**
     * Taken from the evaluation's getNewsId and sent as the key of the modification.
     */
    private String evaluateId;
    /**
     * The last content known to be saved; an edit equal to it is refused.
     */
    private String contentString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_detail);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        initListener();
        // The activity must be started with an Evaluate under "evaluate", since every read below
        // uses it.
        Evaluate evaluate = getIntent().getParcelableExtra("evaluate");
        contentEt.setText(evaluate.getContent());
        className.setText(evaluate.getClassesName());
        studentName.setText(evaluate.getStudentName());
        time.setText(evaluate.getCreateTime());
        //只有发件人可以修改评价
        if (Session.getUser().getUserId() == evaluate.getSendId()) {
            headerView.setShowAdd(true);
        }
        evaluateId = evaluate.getNewsId();
        contentString = evaluate.getContent();
        // The field starts read-only until add is pressed.
        setEditTextStatus(contentEt, false);
        if (!checkMunuOperate("WEEK_EVALUATE", "UPDATE")) {
            headerView.setShowAdd(false);
        }
    }

    private void initListener() {
        headerView.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the header from add to submit; a successful save swaps it back.
                headerView.setShowAdd(false);
                headerView.setSubmit(true);
                setEditTextStatus(contentEt, true);
            }
        });

        headerView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            showCustomToast("评价内容不能为空");
            return;
        }
        // Compares trimmed input. For example, with saved "good", an edit of "good " trims to
        // "good" and is refused.
        if (contentEt.getText().toString().trim().equals(contentString)) {
            showCustomToast("请修改评价内容");
            return;
        }
        showLoadingDialog("正在修改");
        // Parameters in order: user name, evaluation id, user id as text, trimmed content.
        requestWebService("WeekEvaluateServiceImpl", "modifyEvaluateByNewIdAndUserIdLog",
                new Object[]{Session.getUser().getUserName(), evaluateId, Session.getUser().getUserId() + "", contentEt.getText().toString().trim()},
                onModifyEvaluateListener);
    }

    private BaseWebservice.OnCallbackListener onModifyEvaluateListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            dismissLoadingDialog();
            switch (state) {
                case -1:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        // A null reply closes the dialog and shows no message; the field stays
                        // editable for another try.
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            boolean isSuccess = jo.getBoolean("isSuccess");
                            if (isSuccess) {
                                // Becomes the new baseline, so resubmitting the same text is
                                // refused.
                                contentString = contentEt.getText().toString().trim();
                                showCustomToast("修改成功");
                                headerView.setShowAdd(true);
                                headerView.setSubmit(false);
                                setEditTextStatus(contentEt, false);
                            } else {
                                showCustomToast("修改失败，请重试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                    break;
                default:
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Clearing both focus flags stops the field from taking focus by touch or keys, so it cannot
     * be typed into; setting both back makes it editable again.
     */
    private void setEditTextStatus(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }
}
