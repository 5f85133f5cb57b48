/*
 * Shows one student's details and lets them be edited and saved. onCreate reads the intent (an
 * edit flag, the student id and a photo url), requests the student through the presenter, and
 * builds pickers for sex, birthday and class. updateUI fills the fields and stores the returned
 * bean. In edit mode the pickers write each choice into both the bean and its label, and the
 * option button either enters edit mode or sends the bean through upLoadInfo. The class picker
 * takes its names and ids from ClassesSyncCourseActivity's static lists and relies on their shared
 * indexes.
 */
package com.galteria.education.parent.ui.classes.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.StudentInfoBean;
import com.galteria.education.parent.ui.classes.student.presenter.StudentInfoPresenter;
import com.galteria.education.parent.widget.HeaderView;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StudentInfoActivity extends JcBaseActivity<StudentInfoPresenter> implements View.OnClickListener{

    @Bind(R.id.titleview)
    HeaderView titleView;

    @Bind(R.id.student_info_option)
    TextView option;
    @Bind(R.id.iv_student_info_head)
    ImageView headIv;
    @Bind(R.id.et_student_info_name)
    EditText nameTv;
    @Bind(R.id.et_student_info_sex)
    TextView sexTv;
    @Bind(R.id.et_student_info_age)
    TextView ageTv;
    @Bind(R.id.et_student_info_class)
    TextView classTv;
    @Bind(R.id.et_student_info_parent)
    TextView parentTv;
    @Bind(R.id.et_student_info_phone)
    TextView phoneTv;

    @Bind(R.id.rl_student_info_name)
    RelativeLayout name_range;
    @Bind(R.id.rl_student_info_sex)
    RelativeLayout sex_range;
    @Bind(R.id.rl_student_info_age)
    RelativeLayout age_range;
    @Bind(R.id.rl_student_info_class)
    RelativeLayout class_range;
    @Bind(R.id.rl_student_info_parent)
    RelativeLayout parent_range;
    @Bind(R.id.rl_student_info_phone)
    RelativeLayout phone_range;

    /**
     * Gates the pickers; it is set from the intent or by setTrue, and cleared by setFalse.
     */
    boolean isEdit = false;

    String stuId;
    String type;
    Context context;
    String headPicUrl;
    /**
     * Stays null until updateUI runs; the picker and save paths check for this before writing to
     * it.
     */
    StudentInfoBean bean;
    /**
     * Parses the first ten characters of the birthday string, the yyyy-MM-dd part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private TimePopupWindow timePop;
    OptionsPopupWindow sexPop;
    OptionsPopupWindow classesPop;

    private ArrayList<String> sexItems=new ArrayList<>();
    private ArrayList<String> ageItems=new ArrayList<>();
    private ArrayList<String> classItems=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        context = this;
        Intent intent = getIntent();
        // The "type" extra is read as a boolean: true opens the screen already in edit mode.
        isEdit = intent.getBooleanExtra("type",false);
        stuId = intent.getStringExtra("stuId");
        headPicUrl = intent.getStringExtra("picUrl");
        Log.e(TAG, "onCreate: "+stuId );

        showLoading();

        // The result comes back through updateUI, which assigns bean. The picker callbacks write
        // into bean, so the pickers and save wait until it has loaded.
        mPersenter.getData(stuId);

        initPops();
        initListener();

        // When opened in edit mode, this switches the button to save at once.
        if (isEdit)
            setTrue();
    }

    /**
     * Only these three rows open pickers; the name is typed straight into its EditText.
     */
    private void initListener() {
        sex_range.setOnClickListener(this);
        age_range.setOnClickListener(this);
        class_range.setOnClickListener(this);


    }

    private void initPops() {

        sexPop = new OptionsPopupWindow(this);
        // The birthday picker selects year, month and day.
        timePop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);

        //时间选择后回调
        timePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A picked date is stored as yyyy-MM-dd in bean.birthday and the age label is
                // recomputed, for example showing 12 for a birth year twelve years back.
                if (date != null){
                    bean.birthday = getTime(date);
                    Date nowData = new Date();
                    Log.e("birthday", bean.birthday);
                    ageTv.setText(getAge(nowData, date) + "");
                }
            }
        });

        classesPop = new OptionsPopupWindow(this);

        initItem();
        option.setOnClickListener(this);

    }

    private void initItem() {

        sexItems.add("男");
        sexItems.add("女");

        for (int i = 0;i<99;i++){
            ageItems.add(""+i);
        }

        // The class names are copied from the static list; if it is empty, the class picker has no
        // entries.
        if (ClassesSyncCourseActivity.classesName != null && ClassesSyncCourseActivity.classesName.size()>0){
            for (int i = 0;i<ClassesSyncCourseActivity.classesName.size();i++){
                classItems.add(ClassesSyncCourseActivity.classesName.get(i));
            }
        }

        sexPop.setPicker(sexItems);//添加数据集
        sexPop.setSelectOptions(0);//设置初始位置
        sexPop.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                sexTv.setText(sexItems.get(options1));
                // Sex is stored as the same text that the label shows.
                bean.sex = sexItems.get(options1);
            }
        });

        classesPop.setPicker(classItems);//添加数据集
        classesPop.setSelectOptions(0);//设置初始位置
        classesPop.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                classTv.setText(classItems.get(options1));
                // The picker position indexes classIds directly, which works because both static
                // lists were filled in the same loop.
                bean.classesId = ClassesSyncCourseActivity.classIds.get(options1);
            }
        });
    }

    public void updateUI(StudentInfoBean bean){
        this.bean = bean;
        dismissLoading();
        Log.e(TAG, "updateUI: "+bean.toString());
        nameTv.setText(bean.studentName);
        sexTv.setText(bean.sex);
        if (bean.birthday != null){
            // Takes the yyyy-MM-dd prefix, so the birthday string must have at least ten
            // characters.
            String bitstr = bean.birthday.substring(0,10);
            Date birthDate = null;
            try {
                birthDate = sdf.parse(bitstr);
            } catch (ParseException e) {
                showToast("生日数据异常");
            }
            if (birthDate != null) {
                int age = getAge(new Date(),birthDate);
                ageTv.setText(""+age);
            }
        }else {
            ageTv.setText("暂无信息");
        }

        classTv.setText(bean.className);
        parentTv.setText(bean.parent);
        phoneTv.setText(bean.phone);

        // The photo comes from the url in the intent, and Glide shows the testphoto drawable if
        // loading fails.
        Glide.with(context).load(headPicUrl).error(context.getResources().getDrawable(R.mipmap.testphoto)).into(headIv);
        titleView.setTitle(bean.studentName);
    }


    /**
     * Compares calendar years only, so months and days are ignored: someone born in December of
     * last year counts as 1 in January. Because getYear is offset from 1900 on both dates, the
     * offset cancels out, and a negative result is clamped to 0.
     */
    public int getAge(Date nowData,Date birData){
        int age = nowData.getYear() - birData.getYear();
        return age > 0 ? age : 0;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.student_info_option:
                // The button label doubles as the mode flag: "编辑" enters edit mode, and any other
                // text submits bean once it has loaded.
                if (option.getText().equals("编辑"))
                    setTrue();
                else if (bean != null) {
                    // The typed name goes into bean; the pickers have already written theirs.
                    bean.studentName = nameTv.getText().toString();
                    mPersenter.upLoadInfo(bean);
                }
                break;
            case R.id.rl_student_info_sex:
                // The pickers open only in edit mode, once the student has loaded.
                if (isEdit && bean != null)
                sexPop.showAtLocation(phoneTv, Gravity.BOTTOM,0,0);
                break;
            case R.id.rl_student_info_age:
                if (isEdit && bean != null)
                timePop.showAtLocation(phoneTv,Gravity.BOTTOM,0,0);
                break;
            case R.id.rl_student_info_class:
                if (isEdit && bean != null)
                classesPop.showAtLocation(phoneTv,Gravity.BOTTOM,0,0);
                break;
        }
    }

    /**
     * Setting the label to "保存" makes the next tap on the option button save instead of entering
     * edit mode.
     */
    public void setTrue(){
        option.setText("保存");
        isEdit = true;
        nameTv.setEnabled(true);
        ageTv.setEnabled(true);
        sexTv.setEnabled(true);
        classTv.setEnabled(true);
        parentTv.setEnabled(true);
        phoneTv.setEnabled(true);
    }
    /**
     * Switches the option button back to edit and makes the fields read-only again.
     */
    public void setFalse(){
        // Restoring "编辑" makes the next tap on the option button enter edit mode again.
        option.setText("编辑");
        isEdit = false;
        nameTv.setEnabled(false);
        ageTv.setEnabled(false);
        sexTv.setEnabled(false);
        classTv.setEnabled(false);
        parentTv.setEnabled(false);
        phoneTv.setEnabled(false);
    }

    /**
    * 获取时间
    */
    public static String getTime(Date date) {// 可根据需要自行截取数据显示

        // Uses the same pattern as sdf, so the stored birthday can be parsed back by updateUI.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
