/*
 * Reuses the teacher-notice composer and, in modify mode, turns it into an editor for an existing
 * notice. onCreate lets the parent build the form first, then fills the title and content from the
 * passed notice and swaps the send listener so the button calls modifyNews instead of publishing.
 * modifyNews sends the edited text to the update service, and the callback closes the screen only
 * when the server reports success.
 */
package com.galteria.education.parent.ui.school;

import android.os.Bundle;
import android.view.View;

import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.model.TeacherNews;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.webservice.BaseWebservice;

import org.json.JSONObject;

/**
 * 通知写稿界面（调用方传"type"=2，即教师通知，与TeacherNewsWriteActivity发布的类型相同）。
 * 新通知照TeacherNewsWriteActivity发布；"modify"为true时用"news"（TeacherNews）预填标题和正文，
 * 发送改为NoticeServiceImpl.updateNoticeLog保存修改。推送通知（NoticeReceiver，"content"）打开时就是写新通知。
 */
public class SchoolNewsWriteActivity extends TeacherNewsWriteActivity {
    private TeacherNews news;//被修改的通知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the parent's send listener is already installed and
        // is replaced here. When the flag is absent or false, nothing changes and the screen
        // publishes a new notice.
        if (getIntent().getBooleanExtra("modify", false)) {
            // news is assigned only in this branch, and modifyNews is wired up only in this same
            // branch.
            news = (TeacherNews) getIntent().getSerializableExtra("news");
            headview.setTitle("修改通知");
            et_teacher_news_write_title.setText(news.getNewsTitle());
            et_teacher_news_write_content.setText(news.getContent());
            headview.setOnSendClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNews();
                }
            });
        }
    }

    /**
     * 保存修改。参数按位置：用户名、通知ID、用户ID、标题、正文（与其他modify...Log接口的顺序相同）
     */
    private void modifyNews() {
        SysUser user = Session.getUser();
        String newsTitle = et_teacher_news_write_title.getText().toString();//新闻标题
        String content = et_teacher_news_write_content.getText().toString();//新闻内容
        // The loading dialog stays up until onModifyNewsListener dismisses it, which the listener
        // does first for every state.
        showLoadingDialog();
        // The user ID is sent as a string by appending an empty string; for example, user 42 is
        // sent as "42".
        requestWebService("NoticeServiceImpl", "updateNoticeLog", new Object[]{user.getUserName(), news.getNoticeId(), user.getUserId() + "", newsTitle, content}, onModifyNewsListener);
    }

    /**
     * 成功时返回RESULT_OK并关闭；失败时留在本页以便重试
     */
    private BaseWebservice.OnCallbackListener onModifyNewsListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            dismissLoadingDialog();
            switch (state) {
                // States -1 and 0 both count as a network failure. The switch has no default, so
                // any state other than -1, 0 and 1 produces no toast.
                case -1:
                case 0:
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        // A null result, or the literal text "null", produces no toast and leaves
                        // the user on the page with the dialog already closed.
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            if (jo.getBoolean("isSuccess")) {
                                showCustomToast("修改成功");
                                // The caller receives RESULT_OK only on this path; every failure
                                // path leaves the result unset.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showCustomToast("修改出错，请重试");
                            }
                        }
                    } catch (Exception e) {
                        // JSON errors, including a missing isSuccess key, are only printed, and
                        // the user sees no message.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
