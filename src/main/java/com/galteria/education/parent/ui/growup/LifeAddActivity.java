/*
 * Shows one life record from the Intent in a read-only field and lets its sender edit and resubmit
 * the text. The header's add button turns on editing and the submit button calls submit. The web
 * service callback then either returns the screen to read-only with the saved text as the new
 * baseline, or reports the failure. contentString is that baseline, shared by submit and the
 * callback to spot unchanged content.
 */
package com.galteria.education.parent.ui.growup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Life;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.HeaderView;

import org.json.JSONObject;

/**
 * 生活记录详情：显示传入的 "life"（班级、学生、时间、内容）；发布者本人可点编辑，改完内容后提交
 * （LifeSketchServiceImpl.modifyLifeSketchByNewIdAndUserIdLog）。与评价详情共用布局。
 */
public class LifeAddActivity extends BaseActivity {

    private HeaderView headerView;
    private EditText contentEt;
    private Life life;
    /**
     * 最近一次保存的内容，用来拒绝没有改动的提交
     */
    private String contentString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_detail);
        headerView = (HeaderView) findViewById(R.id.headerView);
        contentEt = (EditText) findViewById(R.id.evalute_add_content);
        initData();
    }

    @Override
    protected void initData() {
        // Every view below is filled from this object, so the screen expects the "life" extra to
        // be present.
        life = getIntent().getParcelableExtra("life");
        headerView.setTitle("生活记录");
        ((TextView) findViewById(R.id.evaluate_class_name)).setText(life.classesName);
        ((TextView) findViewById(R.id.evaluate_student_name)).setText(life.getStudentName());
        ((TextView) findViewById(R.id.tv_school_news_details_time)).setText(life.getCreateTime());
        contentEt.setText(life.getContent());
        // The baseline is stored untrimmed, while submit and the success callback compare and
        // store trimmed text.
        contentString = life.getContent();
        // Fields start read-only; editing is switched on only after the header's add button is
        // tapped.
        setEditTextStatus(false);
        // 只有发布者可以修改
        headerView.setShowAdd(Session.getUser().getUserId() == life.sendId);

        headerView.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the edit button and shows submit, so only one action is offered while
                // editing.
                headerView.setShowAdd(false);
                headerView.setSubmit(true);
                setEditTextStatus(true);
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
        // Trimming makes whitespace-only input count as empty; for example, "  " fails the next
        // check.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showCustomToast("内容不能为空");
            return;
        }
        if (content.equals(contentString)) {
            showCustomToast("请修改内容");
            return;
        }
        showLoadingDialog("正在修改");
        // The arguments are the user name, the record id, the user id and the new content, with
        // both ids sent as text; onModifyListener handles the reply.
        requestWebService("LifeSketchServiceImpl", "modifyLifeSketchByNewIdAndUserIdLog",
                new Object[]{Session.getUser().getUserName(), life.newId + "", Session.getUser().getUserId() + "", content},
                onModifyListener);
    }

    private BaseWebservice.OnCallbackListener onModifyListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            // Dismissed first so the loading dialog closes on every outcome, failures included.
            dismissLoadingDialog();
            switch (state) {
                // States -1 and 0 both mean a network failure; only state 1 carries a reply to
                // parse.
                case -1:
                case 0:
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        // Skips both a missing reply and the literal text "null" before any JSON
                        // parsing.
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            if (jo.getBoolean("isSuccess")) {
                                // The saved text becomes the new baseline, so submitting the same
                                // text again is refused.
                                contentString = contentEt.getText().toString().trim();
                                showCustomToast("修改成功");
                                // Shows the edit button again, hides submit and makes the field
                                // read-only, returning to the state initData set up.
                                headerView.setShowAdd(true);
                                headerView.setSubmit(false);
                                setEditTextStatus(false);
                            } else {
                                showCustomToast("修改失败，请重试");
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

    /**
     * true 可编辑，false 只读
     */
    private void setEditTextStatus(boolean editable) {
        // Clearing both focus flags stops the field from taking focus or raising the keyboard,
        // while it still shows its text.
        contentEt.setFocusable(editable);
        contentEt.setFocusableInTouchMode(editable);
    }
}
