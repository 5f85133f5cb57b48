/*
 * Shows the installed version name, read through AppUtil, after a fixed label; nothing else is
 * loaded.
 */
package com.galteria.education.parent.ui.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.utils.AppUtil;

/**
 * 关于：应用名和当前版本号
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("版本 " + AppUtil.getVersionName(this));
    }
}
