/*
 * Shows a paged list of morning health check records for one class or one student, filtered by an
 * optional date range. onCreateView binds the views, builds the date picker and adapter, fills the
 * spinner from the session user and loads page one. Pull to refresh, the search button and the
 * list's load-next callback all go through loadData, which sends a findHealMedical request with
 * currentPage. The shared callback replaces the list while isRefresh is set, appends the page
 * otherwise, and clears isRefresh once a first page is shown. Both date fields open one shared
 * picker, which writes into whichever field textView points at.
 */
package com.galteria.education.parent.ui.growup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Classes;
import com.galteria.education.parent.model.Medical;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.model.SpinnerItem;
import com.galteria.education.parent.model.Student;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.utils.DateUtil;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.LoadingFooter;
import com.pickerview.TimePopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The base class holds morningCheckList and mAdapter; this class fills them, and the inherited
 * ListAdapter renders them.
 */
@SuppressLint("ValidFragment")
/**
 * 晨检信息
 * 
 */
public class MorningCheckFragment extends MorningCheckFragmentBase implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.list)
    AutoLoadListView list;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    @Bind(R.id.sv_no_content)
    LinearLayout sv_no_content;

    @Bind(R.id.class_photo_spin)
    protected Spinner classSpin;

    @Bind(R.id.morningcheck_start_time_et)
    protected EditText startTime;

    @Bind(R.id.morningcheck_end_time_et)
    protected EditText endTime;

    /**
     * Next page to request, starting at 1; loadData post-increments it, and onRefresh and the
     * search button reset it to 1.
     */
    private int currentPage = 1;

    /**
     * True while the next successful response should replace the list rather than append to it;
     * starts true for the first load.
     */
    private boolean isRefresh = true;
    /**
     * classId and studentNo hold the filter sent to the server; initLoad sets exactly one of them
     * from the spinner and empties the other.
     */
    private String classId;
    private String studentNo;

    private TimePopupWindow pwTime;
    /**
     * The field the picker writes the chosen date into; click and the focus handlers set it each
     * time the picker opens.
     */
    private TextView textView;

    @SuppressLint("ValidFragment")
    public MorningCheckFragment(BaseApplication application, Activity activity, Context context) {
        super(application, activity, context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_growup_morningcheck, container, false);
        ButterKnife.bind(this, mView);
        startTime.clearFocus();
        initData();
        setListener();
        initSpinner();
        loadData(true);
        return mView;
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        list.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadData(false);
            }
        });
    }

    @Override
    protected void initData() {

        // One picker serves both date fields; a null date from the picker clears the field to an
        // empty string.
        pwTime = new TimePopupWindow(getActivity(), TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                textView.setText(date == null ? "" : DateUtil.date2String(date));
            }
        });

        swipe_container.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        swipe_container.setOnRefreshListener(this);

        morningCheckList = new ArrayList<Medical>();
        mAdapter = new ListAdapter();
        list.setAdapter(mAdapter);

    }

    /**
     * Appends rather than replaces; the callback clears morningCheckList first when isRefresh is
     * set. The footer state decides whether the list keeps asking for more pages.
     */
    protected void loadMorningCheck(List<Medical> newList) {
        // a page holds 10 entries; fewer means the last page was reached
        if (newList.size() < BaseConstant.PAGESIZE) {
            list.setState(LoadingFooter.State.TheEnd);
        } else {
            list.setState(LoadingFooter.State.Idle);
        }
        morningCheckList.addAll(newList);
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(boolean showLoad) {

        // Reads the spinner on every load, so a selection changed since initSpinner takes effect.
        initLoad();

        String begin = startTime.getText().toString().trim();
        String end = endTime.getText().toString().trim();
        // The range is checked only when both dates are filled, and either may be left empty. On a
        // reversed range no request is sent, currentPage is not advanced and a pull to refresh
        // stops.
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            if (!DateUtil.contrastDate(begin, end)) {
                swipe_container.setRefreshing(false);
                showCustomToast("开始时间不能大于结束时间");
                return;
            }
        }

        if (showLoad) {
            showLoadingDialog();
        }

        // Arguments follow the server's positional order: school id as a string, classId, an empty
        // value, studentNo, an empty value, begin, end, page and page size. currentPage++ sends
        // the current value and keeps the next one. For example, page 1 is sent and currentPage
        // becomes 2, so the next onLoadNext asks for page 2.
        requestWebService("IHealthCareService", "findHealMedical",
                new Object[] { Session.getUser().getSchoolId() + "", classId, "", studentNo, "", begin, end, currentPage++, BaseConstant.PAGESIZE },
                onFindMorningCheckListener);
    }

    private void initLoad() {
        SysUser user = Session.getUser();
        // User type 2 filters by the selected student with classId empty; any other type filters
        // by the selected class with studentNo empty.
        if (user.getUserTypeId() == 2) {
            classId = "";
            studentNo = getSelSpinnerVal(classSpin);
        } else {
            studentNo = "";
            classId = getSelSpinnerVal(classSpin);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        currentPage = 1;
        loadData(false);
    }

    private void initSpinner() {
        SysUser user = Session.getUser();
        // Spinner items carry an id value and a display name, taken from the user's students for
        // type 2 or from the classes otherwise. With none, the spinner stays empty and a toast is
        // shown.
        if (user.getUserTypeId() == 2) {
            List<Student> students = user.getStudentList();
            ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
            if (students != null && students.size() != 0) {
                for (Student stu : students) {
                    SpinnerItem item = new SpinnerItem(stu.getStudentNo(), stu.getStudentName());
                    items.add(item);
                }

                ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(getActivity(),
                        R.layout.spinner_item, R.id.spinner_text, items);
                classSpin.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // false selects the first item without animation, so the value can be read back at
                // once.
                classSpin.setSelection(0, false);

                studentNo = getSelSpinnerVal(classSpin);
            } else {
                showCustomToast("获取小孩信息出错，请重试");
            }

        } else {
            List<Classes> classes = user.getClassesList();
            if (classes != null && classes.size() != 0) {
                ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
                for (Classes cla : classes) {
                    SpinnerItem item = new SpinnerItem(cla.getClassesId(), cla.getClassesName());
                    items.add(item);
                }

                ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(getActivity(),
                        R.layout.spinner_item, R.id.spinner_text, items);
                classSpin.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                classSpin.setSelection(0, false);

                classId = getSelSpinnerVal(classSpin);
            } else {
                showCustomToast("获取班级信息出错，请重试");
            }
        }
    }

    @OnClick({ R.id.morningcheck_start_time_et, R.id.morningcheck_end_time_et, R.id.btn_classes_work_search })
    protected void click(View view) {
        // Search restarts from page 1 with the dialog shown. Each date field opens the picker at
        // the bottom with today preselected, and records itself as the target for the chosen date.
        switch (view.getId()) {
        case R.id.btn_classes_work_search:
            currentPage = 1;
            isRefresh = true;
            loadData(true);
            break;
        case R.id.morningcheck_start_time_et:
            pwTime.showAtLocation(startTime, Gravity.BOTTOM, 0, 0, new Date());
            textView = startTime;
            break;
        case R.id.morningcheck_end_time_et:
            pwTime.showAtLocation(endTime, Gravity.BOTTOM, 0, 0, new Date());
            textView = endTime;
            break;
        }
    }

    @OnFocusChange({ R.id.morningcheck_start_time_et })
    protected void startTimeFocusChange(EditText view, boolean hasFocus) {
        // Only gaining focus opens the picker; losing focus does nothing, so moving focus into the
        // field opens it just as a tap does.
        if (hasFocus) {
            pwTime.showAtLocation(startTime, Gravity.BOTTOM, 0, 0, new Date());
            textView = startTime;
        }
    }

    @OnFocusChange({ R.id.morningcheck_end_time_et })
    protected void endTimeFocusChange(EditText view, boolean hasFocus) {
        if (hasFocus) {
            pwTime.showAtLocation(endTime, Gravity.BOTTOM, 0, 0, new Date());
            textView = endTime;
        }
    }

    private BaseWebservice.OnCallbackListener onFindMorningCheckListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            // The dialog and swipe indicator are stopped first, so they end whatever the state or
            // the parse outcome.
            dismissLoadingDialog();
            swipe_container.setRefreshing(false);
            // States -1 and 0 both report a network failure. Any state other than 1 only closes
            // the dialog and stops the refresh indicator.
            switch (state) {
            // 网络连接失败
            case -1:
                showCustomToast("网络连接失败");
                break;
            case 0:
                showCustomToast("网络连接失败");
                break;
            // 成功！
            case 1:
                try {
                    // The string "null" is treated like a missing result and leaves the list
                    // unchanged.
                    if (result != null && !result.equals("null")) {
                        JSONObject jo = new JSONObject(result.toString());
                        // TypeToken supplies the generic List<Medical> type, which a plain class
                        // literal cannot express, for getBeanList.
                        Type typeOfDest = new TypeToken<List<Medical>>() {
                        }.getType();

                        Result<Medical> morningCheckInfo = WebserviceTools.getBeanList(jo, typeOfDest, false);

                        if (morningCheckInfo.isSuccess()) {
                            ArrayList<Medical> records = morningCheckInfo.getData();
                            // An empty first page clears the list and shows the no-content view.
                            // isRefresh stays true here, so the next non-empty response still
                            // replaces the list.
                            if (Tools.isEmpty(records) && isRefresh) {
                                MorningCheckFragment.this.morningCheckList.clear();
                                mAdapter.notifyDataSetChanged();
                                sv_no_content.setVisibility(View.VISIBLE);
                            } else {
                                if (isRefresh) {
                                    sv_no_content.setVisibility(View.GONE);
                                    list.setVisibility(View.VISIBLE);
                                    MorningCheckFragment.this.morningCheckList.clear();
                                    // Clearing isRefresh after the first shown page makes later
                                    // pages append.
                                    isRefresh = false;
                                }
                                loadMorningCheck(records);
                            }

                        } else {
                            // A server-side failure shows its own message, or a generic toast when
                            // that message is empty.
                            if (Tools.isEmpty(morningCheckInfo.getMessage())) {
                                showCustomToast("加载信息出错，请稍后再试");
                            } else {
                                showCustomToast(morningCheckInfo.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and display errors are only logged; the dialog and indicator were
                    // already stopped above.
                    e.printStackTrace();
                }

                break;
            }
        }
    };

}
