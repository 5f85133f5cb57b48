/*
 * Screen with two course images; tapping one opens ClassesCourseDetailActivity with an integer
 * type extra chosen by which image was tapped. It extends plain Activity rather than BaseActivity.
 * ButterKnife binding in onCreate both fills the fields and attaches the click handling to action.
 */
package com.galteria.education.parent.ui.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.R;
import com.galteria.education.parent.utils.custom_view.XCRoundRectImageView;

public class ClassesSyncCourseActivity extends Activity {
    @Bind(R.id.tv_zhuti_course)
    XCRoundRectImageView tv_zhuti_course;
    @Bind(R.id.tv_tese_course)
    XCRoundRectImageView tv_tese_course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_sync_course);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_zhuti_course, R.id.tv_tese_course})
    public void action(View view) {
        // The tapped view's id picks the value: tv_zhuti_course gives 62 and tv_tese_course gives
        // 63. Any other id starts nothing.
        switch (view.getId()) {
            case R.id.tv_zhuti_course:
                toActivity(62);
                break;
            case R.id.tv_tese_course:
                toActivity(63);
                break;
        }
    }

    /**
     * The value is carried under the key type for the detail screen to read.
     */
    public void toActivity(int type) {
        Intent intent = new Intent(this, ClassesCourseDetailActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
