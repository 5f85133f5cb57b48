/*
 * Shows news for one of the user's classes: a horizontal strip lists each distinct class, and a
 * pull-to-refresh list below shows the chosen class's news page by page. The activity asks the
 * presenter for pages, and the presenter calls back bindAdapter, hasdata, noMoreData, stopload,
 * stopRefresh and pageBack to update the list. The page counter and the selected class index live
 * here and are shared by refresh, load-more and class taps, while the news itself stays in the
 * presenter's data list.
 */
package com.galteria.education.parent.ui.classes.classesnotice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.classes.classesnotice.presenter.ClassesNewsPresenter;
import com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class ClassesNewsActivity extends JcBaseActivity<ClassesNewsPresenter> implements XListView.IXListViewListener {

    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.itemRv)
    RecyclerView itemRv;
    private List<StudentJc> stuList = new ArrayList<>();

    protected ListAdapter mAdapter;

    /**
     * page is the page last requested; refresh and class taps reset it to 1, load-more raises it,
     * and pageBack lowers it again.
     */
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_news);
        // Binding has to come before setListener and ensureStudent, which both use list and
        // itemRv.
        ButterKnife.bind(this);
        setListener();
        ensureStudent(ShareData.getUserInformation().user.classesList);
        list.showEmptyTips("还没有数据呐，要不您再等等......");
    }

    /**
     * Rebuilds mClassesList from the user's classes in their order, so ids 3, 5, 3 give two
     * classes, 3 then 5, then loads page 1 of the first and fills the strip; with no classes it
     * shows a toast and sends no request.
     */
    private void ensureStudent(List<ClassesJc> classesList) {
        mClassesList.clear();
        if (classesList != null && classesList.size() > 0) {
            // keep one entry per class id
            List<Integer> mClassesIdList = new ArrayList<>();
            for (int i = 0; i < classesList.size(); i++) {
                if (!mClassesIdList.contains(classesList.get(i).classesId)) {
                    mClassesIdList.add(classesList.get(i).classesId);
                    mClassesList.add(classesList.get(i));
                }
            }
            // position still holds its initial 0, so later refreshes and load-mores target this
            // first class.
            mPersenter.getClassedNews(mClassesList.get(0).classesId, page, pageSize, true);
            setRecyclerView(mClassesList);
        } else {
            showToast("无班级信息");
        }

    }

    /**
     * 15 dp is converted to pixels for the spacing decoration, and the strip adapter gets listenr
     * so tapping a class switches the news list.
     */
    private void setRecyclerView(List<ClassesJc> classesList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(manager);
        int space = (int) AppUtil.dip2px(this, 15);
        itemRv.addItemDecoration(new RecyclerViewItemSpaces(space, 0, space, 0));
        mClssesListAdapter = new ClssesListAdapter1(this, classesList, listenr);
        itemRv.setAdapter(mClssesListAdapter);
    }

    private void setListener() {
        // Load-more starts enabled; the presenter turns it off when a page comes back short or
        // empty.
        list.setPullLoadEnable(true);
        list.setXListViewListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long ID) {
                // ID is what getItemId returns, the row's adapter position, and the adapter shows
                // the presenter's data list, so this picks the tapped news item.
                SchoolNews newsDetail = mPersenter.data.get((int) ID);
                toNewsDetail(newsDetail);

            }
        });
    }

    private void toNewsDetail(SchoolNews newsDetail) {
        Intent intent = new Intent(this, SchoolNewsDetailsActivity.class);
        intent.putExtra("newsDetail", newsDetail);
        startActivity(intent);

    }

    /**
     * Called by the presenter after a refresh; the adapter keeps a reference to the presenter's
     * own list, not a copy, so later appends land in the list it reads.
     */
    public void bindAdapter(ArrayList<SchoolNews> data) {
        mAdapter = new ListAdapter(data);
        list.setAdapter(mAdapter);
    }

    private int numOfStu;
    private int position;

    @Override
    public void onRefresh() {
        // With no classes there is no id to request, so the refresh indicator is stopped as a
        // failure instead of calling get on an empty list.
        if (mClassesList.isEmpty()) {
            list.stopRefresh(false);
            return;
        }
        page = 1;
        // Reloads page 1 of the class chosen in the strip, and the true flag makes the presenter
        // replace its data.
        mPersenter.getClassedNews(mClassesList.get(this.position).classesId, page, pageSize, true);

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so from page 2 this asks for page 3, and the false
        // flag makes the presenter append the result.
        page++;
        mPersenter.getClassedNews(mClassesList.get(this.position).classesId, page, pageSize, false);

    }

    /**
     * noMoreData, hasdata and noMoreData1 are called by the presenter after each successful page.
     */
    public void noMoreData() {
        list.setPullLoadEnable(false);
    }

    public void hasdata() {
        list.setPullLoadEnable(true);
    }

    public void noMoreData1() {
        list.setPullLoadEnable1(false);
    }

    public void stopload() {
        list.stopLoadMore();
    }

    /**
     * Called by the presenter when a load-more fails, so the next load-more asks for that page again.
     */
    public void pageBack() {
        page--;
    }

    public void stopRefresh(boolean isSuccess) {
        list.stopRefresh(isSuccess);
    }


    /**
     * Item ids are positions, which the row click listener relies on to index the presenter's
     * data.
     */
    protected class ListAdapter extends BaseAdapter {

        private List<SchoolNews> newsList;

        public ListAdapter(List<SchoolNews> newList) {
            this.newsList = newList;
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        public void setData(List<SchoolNews> newList) {
            this.newsList = newList;
            notifyDataSetChanged();
        }


        @Override
        public Object getItem(int position) {
            return newsList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
            // rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassesNewsActivity.this).inflate(R.layout.list_school_notice_list, null);
                mHolder = new ViewHolder();
                mHolder.time = (TextView) convertView.findViewById(R.id.tv_school_news_time);
                mHolder.title = (TextView) convertView.findViewById(R.id.tv_school_news_title111);
                mHolder.author = (TextView) convertView.findViewById(R.id.tv_school_news_user);
                mHolder.action = (ImageView) convertView.findViewById(R.id.iv_school_news_action);
                mHolder.userPhoto = (ImageView) convertView.findViewById(R.id.iv_meal_time);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            SchoolNews result = newsList.get(position);
            // Glide loads the author photo and shows the testphoto drawable if loading fails.
            Glide.with(ClassesNewsActivity.this)
                    .load(result.userPhoto)
                    .error(getResources().getDrawable(R.mipmap.testphoto))
                    .into(mHolder.userPhoto);
            String s;
            // Names longer than 8 characters are cut to their first 8 plus an ellipsis, so a
            // 10-character name shows 8 characters followed by "...".
            if (result.creatorName.length() > 8) {
                s = result.creatorName.substring(0, 8) + "...";
            } else {
                s = result.creatorName;
            }
            mHolder.author.setText(s);
            mHolder.title.setText(result.newsTitle);
            mHolder.time.setText(result.releaseTime);
            return convertView;

        }

        class ViewHolder {
            TextView title;
            TextView author;
            TextView time;
            ImageView action;
            ImageView userPhoto;
        }

    }
    private List<ClassesJc> mClassesList = new ArrayList<>();
    private ClssesListAdapter1 mClssesListAdapter;

    /**
     * Stores the tapped class's index in mClassesList, the same list the strip adapter was given,
     * and reloads page 1 for it; refresh and load-more then use that index.
     */
    ClssesListAdapter1.OnClassesClickListener listenr = new ClssesListAdapter1.OnClassesClickListener() {
        @Override
        public void onClick(ClassesJc data, View view) {
            position = mClassesList.indexOf(data);
            Log.e("position:",""+position);
            page=1;
            mPersenter.getClassedNews(data.classesId,page,pageSize,true);
        }
    };
}
