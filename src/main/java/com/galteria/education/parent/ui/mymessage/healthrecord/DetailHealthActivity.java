/*
 * Shows one HealthRecord passed in the intent and lets it be edited and resubmitted. onCreate
 * fills the views from the record and builds the tem picker. The first tap on the action button
 * enters edit mode by showing the five indicator images and enabling the description. The next tap
 * reads the views back and hands them to the presenter's updateHealth. Row taps open a picker only
 * in edit mode, and back() returns RESULT_OK with a flag to the caller.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.HealthRecord;
import com.galteria.education.parent.ui.mymessage.healthrecord.presenter.DetailHealthPresenter;
import com.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

public class DetailHealthActivity extends JcBaseActivity<DetailHealthPresenter> {

    @Bind(R.id.iv_health_photo)
    ImageView photo;
    @Bind(R.id.tv_health_name)
    TextView name;
    @Bind(R.id.tv_health_date)
    TextView date;

    @Bind(R.id.tv_tem)
    TextView tv_tem;
    @Bind(R.id.tv_food)
    TextView tv_food;
    @Bind(R.id.tv_excrete)
    TextView tv_excrete;
    @Bind(R.id.tv_drink)
    TextView tv_drink;
    @Bind(R.id.tv_emotion)
    TextView tv_emotion;
    @Bind(R.id.et_descrption)
    EditText descrption;
    @Bind(R.id.tv_action)
    TextView tv_action;

    @Bind(R.id.iv_1)
    ImageView iv_1;
    @Bind(R.id.iv_2)
    ImageView iv_2;
    @Bind(R.id.iv_3)
    ImageView iv_3;
    @Bind(R.id.iv_4)
    ImageView iv_4;
    @Bind(R.id.iv_5)
    ImageView iv_5;


    private OptionsPopupWindow temPopWindow;

    private HealthRecord record;

    /**
     * Picker labels; the index the picker reports is an index into this list.
     */
    private ArrayList<String> optionsItems = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_health);
        // The "healthrecord" extra must hold a HealthRecord, because inIt reads its fields
        // directly.
        record = (HealthRecord) getIntent().getSerializableExtra("healthrecord");
        inIt(record);
        setTem();
    }

    private void setTem(){
        temPopWindow = new OptionsPopupWindow(this);

        // Adds choices from 30.0 in steps of 0.5 while below 45.0, giving 30 labels from "30.0" to
        // "44.5". Steps of 0.5 are exact in float, so the labels show no rounding drift.
        float f = 30.0f;
        while (f< 45.0f){
            optionsItems.add(f + "");
            f = f + 0.5f;
        }
        temPopWindow.setPicker(optionsItems);
        // Index 15 is 30.0 + 15 × 0.5, so the picker opens on "37.5".
        temPopWindow.setSelectOptions(15);
        temPopWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_tem.setText(optionsItems.get(options1));
            }
        });
    }

    private void inIt(HealthRecord record) {
        // If the photo can't be loaded, Glide shows the testphoto drawable instead.
        Glide.with(this).load(record.photo).error(R.mipmap.testphoto).into(photo);

        name.setText(record.studentName);
        date.setText(record.time);
        tv_tem.setText(record.temperature);
        tv_food.setText(change(record.foodRice));
        tv_excrete.setText(change(record.excrete));
        tv_drink.setText(change(record.drink));
        tv_emotion.setText(change(record.emotion));
        descrption.setText(record.description);

    }

    /**
     * The indicator images act as the edit-mode flag: each row opens its picker only when its
     * indicator is visible, which modifyOrEnsure sets. The tem row uses this screen's own picker,
     * and the other four rows go through the presenter.
     */
    @OnClick({R.id.tv_action , R.id.temRl , R.id.foodRl , R.id.excreteRl , R.id.drinkRl , R.id.emotionRl})
    public void actionClick(View v){
        switch (v.getId()){
            case R.id.tv_action:
                modifyOrEnsure();
                break;
            case R.id.temRl:
                if(iv_1.getVisibility() == View.VISIBLE){
                    temPopWindow.showAtLocation(tv_tem , Gravity.BOTTOM, 0 , 0);
                }
                break;
            case R.id.foodRl:
                if(iv_2.getVisibility() == View.VISIBLE){
                    mPersenter.showPopwindow(tv_food);
                }
                break;
            case R.id.excreteRl:
                if(iv_3.getVisibility() == View.VISIBLE){
                    mPersenter.showPopwindow(tv_excrete);
                }
                break;
            case R.id.drinkRl:
                if(iv_4.getVisibility() == View.VISIBLE){
                    mPersenter.showPopwindow(tv_drink);
                }
                break;
            case R.id.emotionRl:
                if(iv_5.getVisibility() == View.VISIBLE){
                    mPersenter.showPopwindow(tv_emotion);
                }
                break;
        }
    }

    private void modifyOrEnsure(){
        // The button's label picks the step. With the first label, the tap enters edit mode and
        // switches the label, so the next tap takes the else branch and submits.
        if(tv_action.getText().equals("修改")){
            tv_action.setText("确定");
            iv_1.setVisibility(View.VISIBLE);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_4.setVisibility(View.VISIBLE);
            iv_5.setVisibility(View.VISIBLE);
            descrption.setEnabled(true);
        }else {
            // Values are read back from the views, so the food, excrete, drink and emotion values
            // are their displayed texts rather than the raw codes from the record.
            String tem = tv_tem.getText().toString();
            String foodRice = tv_food.getText().toString();
            String excrete = tv_excrete.getText().toString();
            String drink = tv_drink.getText().toString();
            String emotion = tv_emotion.getText().toString();
            String descri = descrption.getText() + "";
            mPersenter.updateHealth(record.id , tem , foodRice ,excrete ,drink , emotion , descri);
        }
    }


    /**
     * Returns to the caller with RESULT_OK and extra flag 1, then closes the screen.
     */
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("flag" , 1);
        this.setResult(RESULT_OK , intent);
        this.finish();
    }

    /**
     * Maps "1" and "0" to the two fixed status labels and passes any other value through
     * unchanged.
     */
    private String change(String s){
        return  s.equals("1")?"异常":s.equals("0")?"正常":s + "";
    }
}
