/*
 * Runs the settings screen, which opens the profile, password and about screens, checks for a
 * newer version and signs out. onCreate asks the presenter for version info when a user is stored.
 * A later tap on the version row reads the presenter's isNeedUpgrade flag and data to pick one of
 * two dialogs. Whatever dialog dia holds is shared: its close icon and the upgrade button both
 * dismiss it. Sign-out goes through a confirmation dialog that calls the presenter. toLogin clears
 * the stored user and opens the login screen with the saved account.
 */
package com.galteria.education.parent.ui.mymessage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.ui.presenter.SettingPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.ExitApplication;
import com.galteria.education.parent.utils.UpgradeUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class SettingActivity extends JcBaseActivity<SettingPresenter> {
    /**
     * Set each time showDialog shows a dialog. The listeners dismiss it through this field, so
     * they act on the most recently shown dialog.
     */
    private AlertDialog dia;
    /**
     * Account name of the stored user, read in onCreate and passed to the login screen by toLogin;
     * it stays null when no user was stored.
     */
    private String accounts;
    /**
     * Attached only to the upgrade button of the upgrade dialog. It closes that dialog, then
     * starts the update check.
     */
    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dia.dismiss();
            //更新版本
            UpdateAgent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The account and the version query both need a stored user. Without one, accounts stays
        // null and the presenter's version data is not requested here.
        if (ShareData.getUser() != null) {
            accounts = ShareData.getUser().account;
            mPersenter.upgradeVersion();
        }
    }

    @OnClick({R.id.personal_information, R.id.version_updata, R.id.updata_password, R.id.about
    ,R.id.tv_unbind})
    public void action(View view) {
        switch (view.getId()) {
            case R.id.personal_information:
                startActivity(new Intent(SettingActivity.this, PerInformationActivity.class));
                break;
            case R.id.version_updata:
                showDialog(mPersenter.isNeedUpgrade);
                break;
            case R.id.updata_password:
               toActivity(ChangePasswordActivity.class);
                break;
            case R.id.about:
                toActivity(AboutActivity.class);
                break;
            // Only tv_unbind is left among the ids in @OnClick, so it is the one that reaches this
            // branch.
            default:
                showPop();
                break;
        }
    }

    /**
     * isNeedUpgrade picks the layout. True shows the latest and current versions with an upgrade
     * button; false shows version_latest_dialog with only a close icon.
     */
    public void showDialog(boolean isNeedUpgrade) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        if (isNeedUpgrade) {
            View view = inflater.inflate(R.layout.upgrade_dialog, null);
            TextView tv_latest_version = (TextView) view.findViewById(R.id.tv_latest_version);
            TextView tv_now_version = (TextView) view.findViewById(R.id.tv_now_version);
            TextView tv_upgrade = (TextView) view.findViewById(R.id.tv_upgrade);
            ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dia.dismiss();
                }
            });
            tv_latest_version.setText(mPersenter.data.version);
            // Shows only the first five characters of the installed version name; for example,
            // 1.2.3-beta becomes 1.2.3.
            tv_now_version.setText(AppUtil.getVersionName(this).substring(0,5));
            tv_upgrade.setOnClickListener(mListener);
            builder.setView(view);
        } else {
           View view =  inflater.inflate(R.layout.version_latest_dialog,null);
            ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dia.dismiss();
                }
            });
            builder.setView(view);
        }
        // builder.show creates and shows the dialog in one call. Storing the result lets the
        // listeners above dismiss it.
        dia = builder.show();
    }

    // 检查升级
    private void UpdateAgent() {
        // Turns on the update library's debug output, resets its options to the defaults, asks it
        // to check for an update, then limits updates to Wi-Fi. UpgradeUtil.check then runs a
        // second check with false as its second argument.
        UpdateConfig.setDebug(true);
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UpgradeUtil.check(SettingActivity.this, false);
    }

    private void toActivity(Class<?> clss) {
        Intent intent = new Intent();
        intent.setClass(this, clss);
        startActivity(intent);
    }

    //退出
    public void toLogin() {
        // The account is passed so the login screen can receive it. The login screen is started
        // first; the stored user is then removed and ExitApplication's exit is called, and this
        // activity finishes last.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("account", accounts);
        startActivity(intent);
        ShareData.removeUserInformation();
        ExitApplication.getInstance().exit();
        finish();
    }

    public void showPop() {
        // Built with create rather than show so that the cancel button's listener can dismiss this
        // same dialog through ad.
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("确认注销？");
        ad.setMessage("注销后将返回到登陆界面");
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Signs out on the server first; the login screen opens once it confirms.
                mPersenter.signOutFromServer();
            }
        });
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.show();
    }

}
