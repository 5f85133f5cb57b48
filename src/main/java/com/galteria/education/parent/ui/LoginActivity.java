/*
 * Login screen: it holds the phone and password inputs and hands the login to its presenter, which
 * reads the values back through getPhone and getPassword. An optional "account" extra pre-fills
 * the phone field.
 */
package com.galteria.education.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.presenter.LoginActivityPresenter;

/**
 * 登录界面（启动页）
 */
public class LoginActivity extends JcBaseActivity<LoginActivityPresenter> {
    private EditText phone;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_password);
        // Present only when the launching Intent supplied it; otherwise the phone field starts
        // empty.
        String account = getIntent().getStringExtra("account");
        if (account != null) {
            phone.setText(account);
        }
        findViewById(R.id.login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.login();
            }
        });
        findViewById(R.id.forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, CodeActivity.class));
            }
        });
    }

    public String getPhone() {
        // Concatenating with an empty string turns the Editable into a String and never returns
        // null, even when the field is empty.
        return phone.getText() + "";
    }

    public String getPassword() {
        return password.getText() + "";
    }
}
