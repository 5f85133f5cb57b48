package com.galteria.education.parent.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.presenter.CodeActivityPresenter;

/**
 * 找回密码的主页ui
 */
public class CodeActivity extends JcBaseActivity<CodeActivityPresenter> {
    @Bind(R.id.username_tv)
    EditText username;
    @Bind(R.id.auth_code_tv)
    EditText auth_code;
    @Bind(R.id.new_password_tv)
    EditText new_password;
    @Bind(R.id.ensure_password_tv)
    EditText ensure_password;
    @Bind(R.id.btn_send_sms)
    TextView btn_send_sms;
    @Bind(R.id.btn_send_time)
    TextView btn_send_time;
    @Bind(R.id.submit_bt)
    Button submit;

    /**
     * Seconds left in the resend countdown. Only the countdown thread counts it down; cutDowntime
     * sets it to 60 before starting the thread, so each countdown starts full.
     */
    private int time = 60;
    /**
     * Created during field initialisation, so it runs on the thread that builds the activity. View
     * updates from the countdown thread go through here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what is the seconds left that the thread sent. At 0, swap back to the send button.
            // The label below is still set, to 60s, while it is hidden.
            if (msg.what == 0) {
                btn_send_sms.setVisibility(View.VISIBLE);
                btn_send_time.setVisibility(View.GONE);
                btn_send_sms.setText("重新获取验证码");
                msg.what = 60;
            }
            // For example, with 45 left this shows "重新获取（45s）".
            btn_send_time.setText("重新获取（" + msg.what + "s）");
            return false;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendemail_activity);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_send_sms)
    public void smsOnClick(View v){
        mPersenter.findPassword();
    }

    @OnClick(R.id.submit_bt)
    public void submitOnClick(View v){
        mPersenter.submitPassword();
    }

    public String getPhone(){
        // Appending "" turns the Editable into a String.
        return username.getText()+"";
    }

    public String getCode(){
        return auth_code.getText()+"";
    }

    public String getNewPassword(){
        return new_password.getText()+"";
    }

    public String getEnsurePassword(){return ensure_password.getText()+"";}

    /**
     * 开启发送验证码的倒计时
     */
    public void cutDowntime() {
        // Hide the send button so it cannot be tapped again during the countdown.
        btn_send_sms.setVisibility(View.GONE);
        btn_send_time.setVisibility(View.VISIBLE);
        time = 60;
        new Thread(){
            @Override
            public void run() {
                super.run();
                // One tick per second, about 60 in all. Each tick counts down, then asks the handler
                // to redraw the label with the seconds left, and never touches views from this thread.
                while (time > 0) {
                    try {
                        Thread.sleep(1000);
                        handler.sendEmptyMessage(--time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
