/*
 * Shows one teacher notice passed in the intent: the creator's name, the title and the text, with
 * a fixed image.
 */
package com.galteria.education.parent.ui.school;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.News;

public class TeacherNewsDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_teacher_news_details_user)
    ImageView userPhoto;
    @Bind(R.id.tv_teacher_news_details_user)
    TextView tv_teacher_news_details_user;
    @Bind(R.id.tv_teacher_news_details_title)
    TextView tv_teacher_news_details_title;
    @Bind(R.id.tv_teacher_news_details_content)
    TextView tv_teacher_news_details_content;
    @Bind(R.id.iv_teacher_news_details_image)
    ImageView iv_teacher_news_details_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_news_details);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initData, which writes to them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        // The "news" extra must hold a News object; if it is missing, news is null and the first
        // getter throws.
        News news = (News) getIntent().getSerializableExtra("news");
        tv_teacher_news_details_user.setText(news.getCreatorName());
        tv_teacher_news_details_title.setText(news.getNewsTitle());
        tv_teacher_news_details_content.setText(news.getContent());
        // The same bundled drawable is shown for every notice; no image is taken from the News
        // object.
        iv_teacher_news_details_image.setImageResource(R.drawable.focus_image);
    }
}
