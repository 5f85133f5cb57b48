/*
 * Screen for writing a class news item: it binds a content field and an add-photo image, and
 * tapping the image opens an action sheet with a cancel button and two options. onCreate binds the
 * views and then calls findViewById, setListener and initData in that order, and all three have
 * empty bodies here. The activity is the sheet's listener, so option clicks come back to
 * onOtherButtonClick, which shows a toast for index 0 or 1. onDismiss does nothing.
 */
package com.galteria.education.parent.ui.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.ActionSheet;

/**
 * 描述:班级新闻通知写新闻
 **/
public class ClassesNewsWriteActivity
        extends BaseActivity
        implements ActionSheet.ActionSheetListener
{
    @Bind(R.id.et_classes_news_write_content)
    EditText et_classes_news_write_content;

    @Bind(R.id.iv_classes_news_write_add_photo)
    ImageView iv_classes_news_write_add_photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_news_write);
        ButterKnife.bind(this);
        findViewById();
        setListener();
        initData();
    }

    protected void findViewById() {

    }

    protected void setListener() {
    }

    @OnClick(R.id.iv_classes_news_write_add_photo)
    public void addPhoto(View view){
        showActionSheet();
    }

    @Override
    protected void initData() {

    }

    /**
     * The sheet closes when touched outside, and this activity receives its callbacks.
     */
    public void showActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册中选取")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the order of setOtherButtonTitles, so 0 is the first option and 1 the
        // second; any other index shows nothing.
        if (index == 0) {
            showCustomToast("修改");
        } else if (index == 1) {
            showCustomToast("删除");
        }

    }
}
