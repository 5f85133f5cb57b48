/*
 * Shows the school phone add/modify layout on top of JcBaseActivity, adding no behavior beyond
 * setting that content view.
 */
package com.galteria.education.parent.ui.school;

import android.os.Bundle;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;

public class SchollPhoneAddModifyActivity extends JcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_phone_add_modify);
    }
}
