/*
 * Collects a subject and body for a new letter to the headmaster and leaves the sending to the
 * presenter. The send button calls addEmail. messageTitle and messageContent expose the typed
 * text, and startAct closes the form with RESULT_OK.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.school.schoolmasteremail.Presenter.CreateEmailPresenter;

/**
 * 给校长写新信：与回复用同一个表单（主题、内容、发送），发送时parentId为-1（见CreateEmailPresenter）
 */
public class CreateEmailActivity extends JcBaseActivity<CreateEmailPresenter> {
    private TextView tv_title;
    private EditText tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan shifts the window up instead of resizing it, so the focused field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_reply_email);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (EditText) findViewById(R.id.tv_content);
        findViewById(R.id.tv_send_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.addEmail();
            }
        });
    }

    public String messageTitle() {
        // Appending an empty string turns the field's text into a String; an empty field gives an
        // empty string, not null.
        return tv_title.getText() + "";
    }

    public String messageContent() {
        return tv_content.getText() + "";
    }

    /**
     * 发送成功：回到信箱列表，列表收到请求码1的返回后刷新
     */
    public void startAct() {
        setResult(RESULT_OK);
        finish();
    }
}
