/*
 * Shows one homework entry's class name, title and content, read from the Serializable "Homework"
 * extra that ClassesHomeworkActivity puts on its intent.
 */
package com.galteria.education.parent.ui.classes.dailywork;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Homework;

public class ClassesHomeworkDetailActivity extends Activity {
    @Bind(R.id.tv_classes)
    TextView tv_classes;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_homework_detail);
        ButterKnife.bind(this);

        Homework homework = (Homework)getIntent().getSerializableExtra("Homework");
        // Without the extra, the three views keep their layout text. Appending "" turns a null
        // field into the text null instead of passing null to setText.
        if(homework != null){
            tv_classes.setText(homework.classesName + "");
            tv_title.setText(homework.title + "");
            tv_content.setText(homework.content + "");
        }
    }
}
