/*
 * Lists weekly evaluations for one of the user's students, with a date filter, pull-to-refresh and
 * paging. onCreate copies the students from ShareData into mClassesList and asks the presenter for
 * page 1 of the first student. It then builds the date pickers and list listeners. Every later
 * load goes through mPersenter.getWeeklyEva with the student at position, the current page and
 * pageSize. Student switches, searches, clearing and refreshes reset page to 1, while load-more
 * advances it. Public methods such as bindAdapter, noMoreData, hasdata, stopload and stopRefresh
 * let outside code update the list view.
 */
package com.galteria.education.parent.ui.mymessage.weeklyevaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.StudentlistAdapter;
import com.galteria.education.parent.adapter.WeeklyEvaAdapter;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.bean.WeeklyEva;
import com.galteria.education.parent.ui.mymessage.weeklyevaluate.presenter.WeeklyEvaPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;
import com.pickerview.TimePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeeklyEvaluationActivity extends JcBaseActivity<WeeklyEvaPresenter> implements XListView.IXListViewListener{
    @Bind(R.id.tv_start_time)
    TextView start_time;
    @Bind(R.id.tv_end_time)
    TextView end_time;
    @Bind(R.id.itemRv)
    RecyclerView itemRv;
    @Bind(R.id.tv_publish)
    TextView tv_clear;

    /**
     * These are the students shown in the horizontal selector. The list stays empty when the user
     * has none, so the clear, search, refresh and load-more paths check it before indexing.
     */
    private List<StudentJc> mClassesList = new ArrayList<>();
    private StudentlistAdapter mClssesListAdapter;
    private int num;
    private TimePopupWindow timePopStart;
    private TimePopupWindow timePopEnd;

    public WeeklyEvaAdapter mAdapter;

    /**
     * Index into mClassesList of the selected student. It stays 0 until an item in the student row
     * is clicked.
     */
    private int position =0;
    /**
     * Pages are 1-based. Every reload resets to 1, and only onLoadMore advances; the presenter
     * takes it back when that load fails.
     */
    public int page =1;
    private int pageSize =BaseConstant.PAGESIZE;

    @Bind(R.id.list)
    XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_evaluation);
        // Runs first because it issues the initial load and builds the student row.
        // ShareData.getUserInformation().user must be non-null at this point.
        ensureStudent(ShareData.getUserInformation().user.studentList);
        setAge();
        setListener();
        listView.showEmptyTips("本周教师还未评价");
    }

    private void setListener(){
        //设置上拉加载
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
                Intent intent = new Intent(WeeklyEvaluationActivity.this,WeeklyEvaDetailActivity.class);
                // The item is taken from the presenter's data by the row id, so that id must equal
                // the item's index in mPersenter.data.
                intent.putExtra("weeklyEva",mPersenter.data.get((int)ID));
                startActivity(intent);
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both date fields, then reloads page 1 for the selected student.
                start_time.setText("");
                end_time.setText("");
                page = 1;
                // ensureStudent fills mClassesList only when students exist: without one there is
                // nothing to load.
                if (mClassesList.isEmpty()) {
                    return;
                }
                mPersenter.getWeeklyEva(mClassesList.get(position).studentId, page,
                        pageSize, true);
            }
        });
    }


    /**
     * Searching needs both dates. Each of the three incomplete cases shows its own toast and loads
     * nothing; for example, a start date with no end date gives the end-time toast. With both
     * dates set and a student present, page 1 is reloaded. page is reset to 1 even when a toast
     * stops the search.
     */
    @OnClick({ R.id.iv_search,R.id.tv_start_time,R.id.tv_end_time})
    public void actionClick(View v) {

        switch (v.getId()){
            case R.id.iv_search:
                page = 1;
                if(TextUtils.isEmpty(getBeginTime()) && TextUtils.isEmpty(getEndTime())){
                    showToast("请选择查询时间");
                }else if(TextUtils.isEmpty(getBeginTime()) && !TextUtils.isEmpty(getEndTime())){
                    showToast("请选择开始时间");
                }else if(!TextUtils.isEmpty(getBeginTime())&& TextUtils.isEmpty(getEndTime())){
                    showToast("请选择结束时间");
                }else if (!mClassesList.isEmpty()){
                    mPersenter.getWeeklyEva(mClassesList.get(position).studentId, page,
                            pageSize, true);
                }
                break;

            case R.id.tv_start_time:
                // Both pickers are created in setAge during onCreate, so they exist before any
                // click can arrive.
                timePopStart.showAtLocation(start_time, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_end_time:
                timePopEnd.showAtLocation(end_time,Gravity.BOTTOM,0,0);
                break;
        }
    }


    /**
     * Replaces mClassesList with the given students. With at least one student, it loads page 1
     * for the first, which matches position 0, and builds the selector. Otherwise it only shows a
     * toast and leaves the list empty.
     */
    private void ensureStudent(List<StudentJc> studentList) {
        mClassesList.clear();

        if (studentList != null && studentList.size() > 0) {
            mClassesList.addAll(studentList);

            mPersenter.getWeeklyEva(mClassesList.get(0).studentId, page, pageSize,true);

            setRecyclerView(mClassesList);
        } else {
            showToast("无学生信息");
        }
    }

    /**
     * Switching students resets page to 1 and reloads with true as the last argument, as every
     * reload does, unlike onLoadMore's false.
     */
    StudentlistAdapter.OnClassesClickListener listenr = new StudentlistAdapter.OnClassesClickListener() {
        @Override
        public void onClick(StudentJc student, View view) {
            // student comes from the adapter built on mClassesList itself, so indexOf finds it. Equal
            // duplicates resolve to the first one.
            position = mClassesList.indexOf(student);
            Log.e("position:", position+mClassesList.get(position).studentName+"的班級");
            page=1;
            mPersenter.getWeeklyEva(mClassesList.get(position).studentId, page, pageSize,true);

        }
    };


    /**
     * Lays the students out horizontally, with 15dp converted to pixels as the first and third
     * spacing values. It runs once, from ensureStudent, so only one decoration is added.
     */
    private void setRecyclerView(List<StudentJc> studentList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(layoutManager);
        int space = (int) AppUtil.dip2px(this, 15);
        itemRv.addItemDecoration(new RecyclerViewItemSpaces(space, 0, space, 0));
        mClssesListAdapter = new StudentlistAdapter(this, studentList, listenr);
        itemRv.setAdapter(mClssesListAdapter);
    }

    public int getPage(){
        return page;
    }


    /**
     * Creates a new adapter over the given list and attaches it, replacing whatever the list
     * showed before.
     */
    public void bindAdapter(List<WeeklyEva> data){
        mAdapter = new WeeklyEvaAdapter(WeeklyEvaluationActivity.this, data);
        listView.setAdapter(mAdapter);
    }

    /**
     * Builds the two year-month-day pickers. A chosen date is written to its text view through
     * getTime, and a null date leaves the field unchanged.
     */
    public void setAge() {
        //时间选择器

        timePopStart = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //时间选择后回调
        timePopStart.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date != null) {
                    start_time.setText(getTime(date));
                }
            }
        });

        timePopEnd = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        timePopEnd.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date != null) {
                    end_time.setText(getTime(date));
                }
            }
        });
    }

    /**
     * Appending "" turns the CharSequence into a String, so an empty field gives "" and passes
     * TextUtils.isEmpty.
     */
    public String getBeginTime(){
        return start_time.getText()+"";
    }

    public String getEndTime(){
        return end_time.getText()+"";
    }

    /**
     * Uses zero-padded month and day, so the 3rd month's 5th day prints ending in "-03-05". A new
     * SimpleDateFormat per call avoids sharing that non-thread-safe class.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * With no students, this ends the refresh as unsuccessful. Otherwise it restarts at page 1 and
     * turns load-more back on, since noMoreData may have disabled it.
     */
    @Override
    public void onRefresh() {
        if (mClassesList.isEmpty()) {
            stopRefresh(false);
            return;
        }
        page =1;
        listView.setPullLoadEnable(true);
        mPersenter.getWeeklyEva(mClassesList.get(position).studentId, page, pageSize,true);
    }

    /**
     * With no students, this just stops the load indicator. Otherwise page is bumped before the
     * request, so after pages 1 and 2 the next request asks for 3.
     */
    @Override
    public void onLoadMore() {
        if (mClassesList.isEmpty()) {
            stopload();
            return;
        }
        page ++;
        mPersenter.getWeeklyEva(mClassesList.get(position).studentId, page, pageSize,false);
    }

    /**
     * Disables pull-up loading. onRefresh and hasdata turn it back on.
     */
    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }
    public void hasdata(){
        listView.setPullLoadEnable(true);

    }

    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }

    public void stopload(){
        listView.stopLoadMore();
    }

    /**
     * Passes whether the refresh succeeded on to XListView.stopRefresh, which closes the pull-down
     * header.
     */
    public void stopRefresh(boolean success){
        listView.stopRefresh(success);
    }
}
