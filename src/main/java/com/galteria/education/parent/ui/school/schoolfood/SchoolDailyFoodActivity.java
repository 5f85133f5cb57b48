/*
 * Shows a pull-to-refresh list of Food entries, one row each with a date, a weekday and a bulleted
 * list of dishes. The activity sends requests and the presenter sends results back. onCreate and
 * onRefresh ask for page 1 with clearing, and onLoadMore asks for the next page with appending.
 * The presenter then calls bindAdapter, hasdata, noMoreData or noMoreData1, and stopload and
 * stopRefresh. The public page field is shared state, because the presenter lowers it when a
 * load-more request fails.
 */
package com.galteria.education.parent.ui.school.schoolfood;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Food;
import com.galteria.education.parent.ui.school.schoolfood.presenter.SchoolDailyFoodPresenter;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日食谱
 */
public class SchoolDailyFoodActivity extends JcBaseActivity<SchoolDailyFoodPresenter> implements XListView.IXListViewListener {
    /**
     * Both views are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.headerview)
    HeaderView headerview;
    /**
     * Paging is 1-based: onRefresh resets page to 1, and onLoadMore adds one before each request;
     * the presenter takes it back when that request fails.
     */
    public int page=1;
    /**
     * Sent with each request; the presenter compares each page's size with this value to decide
     * whether load-more stays enabled.
     */
    private int pageSize = BaseConstant.PAGESIZE;
    // 列表数据
    private List<Food> dailyFoodList_ = new ArrayList<>();
    /**
     * The adapter reads dailyFoodList_ directly, and bindAdapter creates a new one on every call.
     */
    protected ListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_meal);
        // Must run before setListener and the first request, because both use listView.
        ButterKnife.bind(this);

        setListener();

        // isclear is true, so the presenter replaces its list instead of adding to it.
        mPersenter.getFoodList(page,pageSize,true);
        listView.showEmptyTips( " 还没有数据吶，要不您再等等……");


    }


    private void setListener()
    {
        // Load-more starts enabled; the presenter turns it off through noMoreData once a short or
        // empty page arrives.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        // Row clicks are accepted but have no effect.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long ID) {
            }
        });
    }

    /**
     * Copies the presenter's full list into the adapter's list, so later changes to the
     * presenter's list only show after the next call.
     */
    public void bindAdapter(List<Food> data)
    {
        dailyFoodList_.clear();
        dailyFoodList_.addAll(data);

        mAdapter = new ListAdapter();
        listView.setAdapter(mAdapter);
    }

    /**
     * XListView接口函数
     */
    @Override
    public void onRefresh() {
        // Load-more is turned back on here because an earlier short page may have turned it off.
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getFoodList(page,pageSize,true);

    }

    @Override
    public void onLoadMore() {

        // For example, if the request for page 3 fails, the presenter sets page back to 2, so the
        // next pull asks for page 3 again.
        page++;
        mPersenter.getFoodList(page,pageSize,false);

    }

    /**
     * Called when the last page came back short, or came back empty while rows were already shown.
     */
    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }
    public void hasdata() {
        listView.setPullLoadEnable(true);
    }
    /**
     * The presenter calls this only when both the response and the list it has built up are empty.
     */
    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }



    /**
     * The presenter calls this and stopRefresh after every response, whichever kind of load it
     * started.
     */
    public void stopload(){
        listView.stopLoadMore();
    }
    public void stopRefresh(boolean isSuccess) {listView.stopRefresh(isSuccess);}


    /**
     * 列表管理
     */
    protected class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dailyFoodList_.size();
        }

        @Override
        public Object getItem(int position) {
            return dailyFoodList_.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each row's position is used as its id.
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, and keeps its three TextViews in
            // the tag so later calls skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(SchoolDailyFoodActivity.this).inflate(R.layout.list_meal_item, null);
                holder = new ViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_meal_content);
                holder.time = (TextView) convertView.findViewById(R.id.tv_meal_time);
                holder.week = (TextView) convertView.findViewById(R.id.tv_meal_weekday);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Food result = (Food) getItem(position);

            // Shows only the text before the first space of foodDate, dropping anything after it.
            String[] time = result.foodDate.split(" ");
            holder.time.setText(time[0]);
            holder.week.setText(result.weekday);
            String content = "";
            // Each dish is followed by a line break and a new bullet; for dishes A and B the
            // result is "A\r\n● B\r\n● ".
            for(int i = 0 ; i < result.list.size() ; i ++){
                content = content + result.list.get(i) + "\r\n" + "●" + " ";
             }
            // drop the trailing bullet after the last dish
            String dishes = content.length() >= 2 ? content.substring(0,content.length()-2) : content;
             // Continuing the example, removing two characters and adding the leading bullet gives
             // "● A\r\n● B\r\n". An empty dish list gives just "● ".
             holder.content.setText("●" + " " +dishes);
          return convertView;
        }



        class ViewHolder {
            TextView content;
            TextView time;
            TextView week;
        }
    }
}
