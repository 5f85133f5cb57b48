/*
 * Shows one weekly evaluation handed over by the list screen. onCreate sets the layout, binds the
 * four views with ButterKnife and then calls getdata. getdata reads the WeeklyEva from the
 * "weeklyEva" intent extra and fills in the sender photo, sender name, time and content.
 */
package com.galteria.education.parent.ui.mymessage.weeklyevaluate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.WeeklyEva;

public class WeeklyEvaDetailActivity extends Activity {

    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_name_weekly)
    TextView tv_name_weekly;
    @Bind(R.id.tv_time_weekly)
    TextView tv_time_weekly;
    @Bind(R.id.tv_descrption)
    TextView tv_descrption;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_eva_detail);
        // This must run after setContentView, so the ids can be found, and before getdata, which
        // writes into the bound views.
        ButterKnife.bind(this);
        getdata();
    }

    public void  getdata(){
        // The caller must supply this extra. WeeklyEvaluationActivity puts the clicked item under
        // the same key.
        WeeklyEva w =(WeeklyEva)getIntent().getSerializableExtra("weeklyEva");
        // Glide loads the sender's photo into iv_photo and shows the testphoto drawable when
        // loading fails.
        Glide
                .with(this)
                .load(w.sendPhoto)
                .error(getResources().getDrawable(R.mipmap.testphoto))
                .into(iv_photo);

        tv_name_weekly.setText(w.sendName);
        tv_time_weekly.setText(w.createTime);
        tv_descrption.setText(w.content);
    }


}
