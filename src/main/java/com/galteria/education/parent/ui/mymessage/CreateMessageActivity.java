/*
 * Screen for writing a message to a teacher. onCreate asks the presenter for the teacher list and
 * warns about long titles. setTeacher builds the picker popup from a list of names, and picking
 * one writes that name into the chooser view. The send click calls the presenter's addMessage, and
 * the three getters return the chosen teacher, title and content as strings. startAct ends the
 * screen with RESULT_OK.
 */
package com.galteria.education.parent.ui.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.presenter.CreateMessagePresenter;
import com.pickerview.OptionsPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CreateMessageActivity extends JcBaseActivity<CreateMessagePresenter> {

    /**
     * Built only in setTeacher; getShowTeacher shows it when the presenter's teacher list is
     * non-empty.
     */
    private OptionsPopupWindow pop;

    @Bind(R.id.tv_send_msg)
    TextView tv_send_msg;

    @Bind(R.id.tv_choose_teacher)
    TextView tv_choose_teacher;

    @Bind(R.id.tv_title)
    EditText tv_title;

    @Bind(R.id.tv_content)
    EditText tv_content;

    /**
     * The picker's own copy of the names, read again each time an option is picked.
     */
    private ArrayList<String> optionsItems=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_message);
        mPersenter.getTeacherList();
        tv_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change while the title has 40 or more characters, so each further
                // keystroke toasts again; it only warns.
                if (s.length()>=40){
                    Toast.makeText(CreateMessageActivity.this," 标题最多输入40个字",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_choose_teacher)
    public void getShowTeacher(){
        // With a null or empty teacher list the popup is not shown, and a toast says why.
        if(mPersenter.teacherList!=null&&mPersenter.teacherList.size()>0){
            pop.showAtLocation(tv_choose_teacher, Gravity.BOTTOM, 0, 0);
        }else{
            showToast("没有可以选择的教师，请联系管理员添加！");
        }
    }
    @OnClick(R.id.tv_send_msg)
    public void snedMsgClick(View view){
        mPersenter.addMessage();
    }

    public String getTeacherName(){return  tv_choose_teacher.getText()+"";}
    public String messageTitle(){return  tv_title.getText()+"";}
    public String messageContent(){return  tv_content.getText()+"";}
    public void  setTeacher(List<String> data){
        // Each call creates a new popup that replaces any earlier one. The names are copied into
        // optionsItems, so later changes to data do not reach the picker.
        pop = new OptionsPopupWindow(this);
        optionsItems.clear();
        optionsItems.addAll(data);
        pop.setPicker(optionsItems);
        // Preselects the first name. options1 is an index into optionsItems: picking the second of
        // [A, B] writes B.
        pop.setSelectOptions(0);
        pop.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_choose_teacher.setText(optionsItems.get(options1));
            }
        });
    }

    public void startAct() {
        // Reports success to the caller with no result data before closing.
        setResult(Activity.RESULT_OK,null);
        this.finish();
    }
}
