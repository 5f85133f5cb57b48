/*
 * Shows a class schedule week by week, with a horizontal strip of the user's classes on top and a
 * paged XListView of Week rows below. onCreate deduplicates the stored classes and asks the
 * presenter for page 1 of the first class, and tapping a class records its index in position and
 * reloads from page 1. Pull-to-refresh and load-more reuse position and the page counter. The
 * presenter drives the list by calling back bindAdapter, the pull-load toggles, the stop methods
 * and pageBack.
 */
package com.galteria.education.parent.ui.classes.lesson;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.adapter.LessonAdapter;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.bean.Week;
import com.galteria.education.parent.ui.classes.lesson.presenter.ClassesWorkPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.MyGridView;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class ClassesWorkActivity extends JcBaseActivity<ClassesWorkPresenter> implements XListView
        .IXListViewListener {

    @Bind(R.id.list)
    XListView listView;      //显示列表
    @Bind(R.id.itemRv)
    RecyclerView itemRv;     //班级列表
    private List<ClassesJc> mClassesList = new ArrayList<>();
    private ClssesListAdapter1 mClssesListAdapter;
    private List<StudentJc> stuList = new ArrayList<>();
    /**
     * The next page to request; it is reset to 1 on a class tap or a refresh and incremented
     * before each load-more.
     */
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;
    private int numOfStu;
    /**
     * Index into mClassesList of the class being shown; its starting value of 0 matches the first
     * class that ensureStudent loads.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_work);
        // Fills the @Bind fields before setListener and ensureStudent touch listView and itemRv.
        ButterKnife.bind(this);
        setListener();
        ensureStudent(ShareData.getUserInformation().user.classesList);
        listView.showEmptyTips(" 还没有数据呢，要不您再等等……");
    }

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }

    private void ensureStudent(List<ClassesJc> classesList) {
        mClassesList.clear();
        if (classesList != null && classesList.size() > 0) {
            List<Integer> mClassesIdList = new ArrayList<>();
            for (int i = 0; i < classesList.size(); i++) {
                // Keeps the first entry for each classesId and preserves order; for ids 3, 5, 3
                // the strip shows 3 and 5.
                if (!mClassesIdList.contains(classesList.get(i).classesId)) {
                    mClassesIdList.add(classesList.get(i).classesId);
                    mClassesList.add(classesList.get(i));
                }
            }
            //获取班级课表
            mPersenter.getClassesWork(mClassesList.get(0).classesId, page, pageSize, true);
            setRecyclerView(mClassesList);
        } else {
            showToast("无班级信息");
        }
    }

    private void setRecyclerView(List<ClassesJc> classesList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);// 设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(manager);
        // The 15dp gap is converted to pixels for the item spacing.
        int space = (int) AppUtil.dip2px(this, 15);
        itemRv.addItemDecoration(new RecyclerViewItemSpaces(space, 0, space, 0)); // 设置条目间距
        mClssesListAdapter = new ClssesListAdapter1(this, classesList, listenr);
        itemRv.setAdapter(mClssesListAdapter);
    }

    ClssesListAdapter1.OnClassesClickListener listenr = new ClssesListAdapter1.OnClassesClickListener() {
        @Override
        public void onClick(ClassesJc classes, View v) {
            // indexOf finds the tapped class by equality in the deduplicated list, so later
            // refreshes and load-mores target that class.
            position = mClassesList.indexOf(classes);
            Log.e("position:", "" + position);
            page = 1;
            mPersenter.getClassesWork(classes.classesId, page, pageSize, true);
        }
    };

    private ListAdapter mListAdapter;

    /**
     * A null list is ignored; otherwise a new adapter replaces the old one, so the list shows
     * exactly this data.
     */
    public void bindAdapter(ArrayList<Week> data) {
        if (data != null) {
            mListAdapter = new ListAdapter(data);
            listView.setAdapter(mListAdapter);
        }
    }

    @Override
    public void onRefresh() {
        // With no classes there is nothing to request, so the refresh indicator is stopped as
        // failed.
        if (mClassesList.isEmpty()) {
            listView.stopRefresh(false);
            return;
        }
        page = 1;
        // Re-enabled because an earlier noMoreData may have turned load-more off for the previous
        // result.
        listView.setPullLoadEnable(true);
        mPersenter.getClassesWork(mClassesList.get(position).classesId, page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and pageBack undoes the step if that load
        // fails.
        page = page + 1;
        mPersenter.getClassesWork(mClassesList.get(position).classesId, page, pageSize, false);
    }

    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }


    public void hasdata() {
        listView.setPullLoadEnable(true);
    }

    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }

    public void stopload() {
        listView.stopLoadMore();
    }

    /**
     * Called by the presenter when a load-more fails, so the next load-more asks for that page again.
     */
    public void pageBack() {
        page--;
    }

    public void stopRefresh(boolean isSuccess) {
        listView.stopRefresh(isSuccess);
    }

    /**
     * Values 1 to 7 each map to a one-character day name shown after the prefix in each row; any
     * other value returns null.
     */
    public String replace(int i) {
        String week = null;
        switch (i) {
            case 1:
                week = "一";
                break;
            case 2:
                week = "二";
                break;
            case 3:
                week = "三";
                break;
            case 4:
                week = "四";
                break;
            case 5:
                week = "五";
                break;
            case 6:
                week = "六";
                break;
            case 7:
                week = "日";
                break;

        }
        return week;
    }

    /**
     * Renders one row per Week, with its date, its day name and a grid of that week's lessons.
     */
    protected class ListAdapter extends BaseAdapter {

        private List<Week> weekList;

        public ListAdapter(List<Week> weekList) {
            super();
            this.weekList = weekList;
        }

        @Override
        public int getCount() {
            return weekList.size();
        }

        /**
         * Swaps the backing list and tells the list view to redraw.
         */
        public void setData(List<Week> mList) {
            this.weekList = mList;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return weekList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows inflate the item layout and cache their three views in a ViewHolder tag;
            // recycled rows reuse that holder, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassesWorkActivity.this).inflate(R.layout
                        .list_classes_work_item, null);
                holder = new ViewHolder();
                holder.time = (TextView) convertView
                        .findViewById(R.id.tv_classes_work_date);
                holder.week = (TextView) convertView
                        .findViewById(R.id.tv_classes_work_week);
                holder.classes_list = (MyGridView) convertView
                        .findViewById(R.id.classes_list1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Week result = weekList.get(position);

            holder.time.setText("时间：" + result.date);
            holder.week.setText("星期" + replace(result.week));

            // A fresh LessonAdapter is built on every bind, so a recycled grid shows the current
            // week's lessons.
            holder.classes_list.setAdapter(new LessonAdapter(ClassesWorkActivity.this, result
                    .lessonList));

            return convertView;
        }

        class ViewHolder {
            TextView time;
            TextView week;
            MyGridView classes_list;
        }
    }
}
