/*
 * Displays the school introduction in two steps. onCreate binds the five views and asks the
 * presenter to fetch the data, and the presenter later calls loadSchoolInfo to fill them. The
 * views must be bound before getSchoolInfo is called, because loadSchoolInfo writes to them
 * directly.
 */
package com.galteria.education.parent.ui.school.schoolinfo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.SchoolIntroduce;
import com.galteria.education.parent.ui.school.schoolinfo.presenter.SchoolIntroducePresenter;

/**
 * 学校介绍：打开时向服务器取学校信息（school/info），取到后显示校名、标题图片、标题、发布人/时间/阅读数和正文
 */
public class SchoolIntroduceActivity extends JcBaseActivity<SchoolIntroducePresenter> {
    private TextView tv_school_name;
    private ImageView iv_school_image;
    private TextView tv_school_title;
    private TextView tv_school_info;
    private TextView tv_school_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_introduce);
        tv_school_name = (TextView) findViewById(R.id.tv_school_name);
        iv_school_image = (ImageView) findViewById(R.id.iv_school_image);
        tv_school_title = (TextView) findViewById(R.id.tv_school_title);
        tv_school_info = (TextView) findViewById(R.id.tv_school_info);
        tv_school_content = (TextView) findViewById(R.id.tv_school_content);
        // The request starts only after every view field is assigned, and the screen stays empty
        // until the presenter calls back.
        mPersenter.getSchoolInfo();
    }

    /**
     * 显示学校信息（presenter只在结果不为空时调用）
     */
    public void loadSchoolInfo(SchoolIntroduce info) {
        tv_school_name.setText(info.schoolName);
        tv_school_title.setText(info.newsTitle);
        // Author, time and read count share one line with two spaces between them, for example
        // "creatorName  releaseTime  阅读 12".
        tv_school_info.setText(info.creatorName + "  " + info.releaseTime + "  阅读 " + info.readCount);
        tv_school_content.setText(info.newsContent);
        // A missing or unloadable image URL shows the testphoto placeholder instead.
        Glide.with(this).load(info.titleImage).error(R.mipmap.testphoto).into(iv_school_image);
    }
}
