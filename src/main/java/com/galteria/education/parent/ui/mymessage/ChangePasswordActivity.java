/*
 * Screen for changing the account password. onCreate sets the layout before ButterKnife binds the
 * four views. A click runs the presenter's resetPassword. The public getters expose the three
 * inputs as strings, and toLogin clears stored user data and opens the login screen with the
 * account passed along.
 */
package com.galteria.education.parent.ui.mymessage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.ui.presenter.ChangePasswordPresenter;
import com.galteria.education.parent.utils.record.ShareData;

public class ChangePasswordActivity  extends JcBaseActivity<ChangePasswordPresenter> {


    @Bind(R.id.et_old_password)
    EditText oldPassword;

    @Bind(R.id.et_new_password)
    EditText newPassword;

    @Bind(R.id.et_new_confirm_password)
    EditText confirmPassword;

    @Bind(R.id.bt_changepassword)
    TextView changePasswordOclick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitychange_password);
        // Must follow setContentView, or the bound views would not be found.
        ButterKnife.bind(this);

    }

    ///修改密码
    @OnClick(R.id.bt_changepassword)
    public void setChangePasswordOclick(){
        mPersenter.resetPassword();
    }
    public String getOldPassword(){
        // Appending an empty string turns the Editable into a String; an empty field gives an
        // empty string.
        return oldPassword.getText()+"";
    }
    public String getNewPassword(){return newPassword.getText()+"";}
    public String getConfirmPassword() {
        return confirmPassword.getText()+"";
    }
    public void toLogin(){
        Intent i=new Intent();
        // The account is read before removeUser clears the stored user, so the login screen still
        // receives it as the "account" extra.
        i.putExtra("account", ShareData.getUser().account);
        i.setClass(this,LoginActivity.class);
        ShareData.removeUser();
        ShareData.removeUserInformation();
        startActivity(i);
    }
}
