/*
 * Shows the class news detail screen: on creation it only sets the activity_classes_news_detail
 * layout, extending plain Activity with no views bound or data loaded.
 */
package com.galteria.education.parent.ui.classes;

import android.app.Activity;
import android.os.Bundle;

import com.galteria.education.parent.R;

/**
 * @Title: ClassesNewsDetailActivity.java
 * @Description: 班级动态详情界面
 */
public class ClassesNewsDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classes_news_detail);
    }

}
