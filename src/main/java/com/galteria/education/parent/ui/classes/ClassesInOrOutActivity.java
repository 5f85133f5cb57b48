/*
 * Sets up the student in/out attendance screen by inflating its layout and binding the list,
 * refresh container, empty-state view, header, spinner and time fields. Nothing here loads data or
 * attaches listeners.
 */
package com.galteria.education.parent.ui.classes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.HeaderView;

/**学生出入境考勤数据*/
public class ClassesInOrOutActivity extends Activity {

    @Bind(R.id.classes_in_out_list)
    AutoLoadListView list;
    @Bind(R.id.swipe_classes_in_container)
    SwipeRefreshLayout swipe;
    @Bind(R.id.sv_no_content)
    LinearLayout sv_no_content;//暂无数据
    @Bind(R.id.headerview)
    HeaderView headerview;
    @Bind(R.id.class_in_out_spin)
    protected Spinner spinner;
    @Bind(R.id.class_in_out_start_time_et)
    protected EditText startTime;
    @Bind(R.id.class_in_out_end_time_et)
    protected EditText endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_in_out);
        // Binds the views annotated above; it must run after setContentView so the ids exist in
        // the inflated layout.
        ButterKnife.bind(this);
    }
}
