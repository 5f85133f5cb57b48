/*
 * Shows one MotherHelper entry: onCreate inflates the layout and calls getdata, which finds the
 * title and content views and fills them from the Serializable extra "motherhelper" carried by the
 * launching Intent.
 */
package com.galteria.education.parent.ui.mymessage.motherhelper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MotherHelper;

/**
 * 妈妈帮详情
 */
public class DetailMotherHelperActivity extends Activity {

    private MotherHelper motherHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_mother_helper);
        getdata();
    }
    TextView tv_title;
    TextView tv_content;
    public void getdata() {
        tv_title= (TextView) this.findViewById(R.id.tv_title);
        tv_content= (TextView) this.findViewById(R.id.tv_content);
        // Requires that extra to hold a MotherHelper; the list screen puts the tapped row there
        // under the same key.
        motherHelper = (MotherHelper) getIntent().getSerializableExtra("motherhelper");
        tv_title.setText(motherHelper.title);
        tv_content.setText(motherHelper.desciption);
    }

}
