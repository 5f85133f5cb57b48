/*
 * Shows the my-message tab and turns taps on its rows into screen launches. onCreateView inflates
 * the layout, lets ButterKnife bind the message_board field and the click handler, then calls
 * initData, which does nothing here. Each tap reaches action, which maps the tapped view's id to
 * one activity class and hands that class to toActivity.
 */
package com.galteria.education.parent.ui.mymessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.mymessage.contacts.AddressListActivity;
import com.galteria.education.parent.ui.mymessage.healthrecord.HealthRecordActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.LifesketchActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.ClassesFindMessageActivity;
import com.galteria.education.parent.ui.mymessage.motherhelper.MotherHelperActivity;
import com.galteria.education.parent.ui.mymessage.weeklyevaluate.WeeklyEvaluationActivity;

/**
 * 我的信息
 *
 * @Description: MyMessageFragment
 */
@SuppressLint("ValidFragment")
public class MyMessageFragment extends BaseFragment {

    /**
     * Filled in by ButterKnife.bind in onCreateView and set back to null by the binder's unbind;
     * nothing else in this class reads it.
     */
    @Bind(R.id.message_board)
    LinearLayout message_board;

    /**
     * The system makes the fragment again through this one when it restores it. The tab needs
     * no activity of its own: it opens screens through getActivity().
     */
    public MyMessageFragment() {
        this(BaseApplication.getInstance(), null, null);
    }

    /**
     * Passes the application, activity and base context straight to BaseFragment. The no-argument
     * constructor calls this one with the application instance and two nulls.
     */
    public MyMessageFragment(BaseApplication application, Activity context, Context base) {
        super(application, context, base);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_mymessage, container, false);
        // Binding has to come after inflation, since the rows are looked up inside mView.
        ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.life_sketch, R.id.weekly_evaluation, R.id.health_record,
            R.id.mothers_helper, R.id.contact_list, R.id.setting, R.id.message_board})
    public void action(View view) {
        // Every id listed in @OnClick has a case here, so each bound tap opens exactly one screen.
        // For example, the setting row opens SettingActivity.
        switch (view.getId()) {
            case R.id.message_board:
                toActivity(ClassesFindMessageActivity.class);
                break;
            case R.id.life_sketch:
                toActivity(LifesketchActivity.class);
                break;
            case R.id.weekly_evaluation:
                toActivity(WeeklyEvaluationActivity.class);
                break;
            case R.id.mothers_helper:
                toActivity(MotherHelperActivity.class);
                break;
            case R.id.health_record:
                toActivity(HealthRecordActivity.class);
                break;
            case R.id.contact_list:
                toActivity(AddressListActivity.class);
                break;
            case R.id.setting:
                Log.e("setting", "12");
                toActivity(SettingActivity.class);
                break;
        }
    }


    /**
     * Builds an explicit intent from the host activity to the given class. getActivity() is the
     * fragment's current host, so this relies on the fragment being attached when a tap arrives.
     */
    public void toActivity(Class<?> clss) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clss);
        startActivity(intent);
    }
}
