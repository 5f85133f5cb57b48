/*
 * Lets a user pick one of their classes and publish a daily work with a title and content.
 * onCreate loads class names from ShareData before it builds the picker popup, because setPicker
 * is handed optionList at that point. Picking a class stores its index in position and shows its
 * name. The confirm click hands the chosen class id to the presenter, which reads the title and
 * content back through getTitla and getContent and, on success, calls back to return the index as
 * the result.
 */
package com.galteria.education.parent.ui.classes.dailywork;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Classes;
import com.galteria.education.parent.ui.classes.dailywork.presenter.PublishDailyworkPresenter;
import com.galteria.education.parent.utils.record.ShareData;
import com.pickerview.OptionsPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PublishDailyworkActivity extends JcBaseActivity<PublishDailyworkPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dailywork);
        getData();
        setPopwindow();
    }

    private OptionsPopupWindow mPopupWindow;

    private void setPopwindow() {
        mPopupWindow = new OptionsPopupWindow(this);
        mPopupWindow.setPicker(optionList);
        mPopupWindow.setSelectOptions(0);
        mPopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                position = options1;
                tv_classes.setText(optionList.get(options1));
            }
        });

    }

    @Bind(R.id.tv_classes)
    TextView tv_classes;
    @Bind(R.id.tv_title)
    EditText tv_title;
    @Bind(R.id.tv_content)
    EditText tv_content;

    public String getTitla() {
        // Concatenating with "" turns the editable text into a String; an empty field yields "",
        // which the presenter's check rejects.
        return tv_title.getText() + "";
    }

    public String getContent() {
        return tv_content.getText() + "";
    }

    private List<Classes> mClassesList = new ArrayList<>();
    private ArrayList<String> optionList = new ArrayList<>();

    /**
     * mClassesList and optionList are filled in the same order, so a picker index selects the
     * matching Classes entry in actionClick.
     */
    private void getData() {
        mClassesList.clear();
        //获取班级列表
        mClassesList.addAll(ShareData.getParentClasses().classesList);
        optionList.clear();
        for (int i = 0; i < mClassesList.size(); i++) {
            optionList.add(mClassesList.get(i).classesName);
        }
    }


    /**
     * Stays -1 until the user picks a class, and actionClick refuses to publish while it is -1.
     */
    private int position = -1;

    public void back() {
        Intent intent = new Intent();
        // The result carries the selected class index, not its id.
        intent.putExtra("ifpublish", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tv_classes, R.id.tv_ensure})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_classes:
                mPopupWindow.showAtLocation(tv_classes, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_ensure:
                if (position == -1) {
                    showToast("请先选择班级");
                    break;
                }
                mPersenter.publishDailywork(mClassesList.get(position).classesId);
                break;
        }
    }
}
