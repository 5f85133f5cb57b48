/*
 * Shows a paged, pull-to-refresh list of school news and opens a detail screen when a row is
 * tapped. The activity starts the loads, while SchoolNewsPresenter fetches each page and keeps the
 * accumulated rows in its data list. The presenter then calls back into bindAdapter, hasdata,
 * noMoreData, noMoreData1, stopload and stopRefresh to update the list view. The page field is
 * shared with the presenter, which lowers it again after a failed load-more. The adapter holds the
 * presenter's own list, so rows the presenter appends show up after notifyDataSetChanged.
 */
package com.galteria.education.parent.ui.school.schoolnotice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity;
import com.galteria.education.parent.ui.school.schoolnotice.presenter.SchoolNewsPresenter;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园新闻
 */
public class SchoolNewsActivity extends JcBaseActivity<SchoolNewsPresenter> implements
        XListView.IXListViewListener {

    /**
     * These fields are package-visible so the generated ViewBinder in this package can assign them
     * directly. They stay null until ButterKnife.bind runs.
     */
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.sv_no_content)
    LinearLayout sv_no_content;
    @Bind(R.id.headerview)
    HeaderView headerview;
    /**
     * Public because the presenter calls notifyDataSetChanged on it after appending a page. It is
     * null until the first bindAdapter call.
     */
    public ListAdapter mAdapter;
    /**
     * Pages start at 1. Refresh resets to 1 and load-more advances by one; the presenter takes it
     * back when that load-more fails.
     */
    public int page = 1;
    /**
     * The presenter also compares each result's size with this value to decide whether another
     * page may exist.
     */
    private int pageSize = BaseConstant.PAGESIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_news);
        // Must come after setContentView, because binding looks up the ids in the layout that call
        // inflated.
        ButterKnife.bind(this);
        setListener();
        // The first load passes ifClear true, so its result replaces the list and creates the
        // adapter.
        mPersenter.getNews(page,pageSize,true);
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");
    }

    private void setListener() {
        // Load-more starts enabled, and the presenter turns it off once a page comes back short or
        // empty.
        listView.setPullLoadEnable(true);
        // Registers this activity so that pulling down calls onRefresh and pulling up calls
        // onLoadMore.
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long ID) {
                // The id comes from ListAdapter.getItemId, which is the row's index in the
                // adapter's list. That list is the presenter's data, so the index selects the same
                // item.
                SchoolNews news=mPersenter.data.get((int)ID);
                toNewsDetail(news);
            }
        });
    }

    private void  toNewsDetail(SchoolNews news){
        Intent intent=new Intent(this,SchoolNewsDetailsActivity.class);
        // putExtra accepts this object only through its Serializable or Parcelable overload, so
        // SchoolNews must implement one of those.
        intent.putExtra("newsDetail", news);
        startActivity(intent);
    }

    public void bindAdapter(ArrayList<SchoolNews> schoolNewsList){
        // A new adapter is created on each clearing load, and it keeps a reference to the passed
        // list rather than a copy.
        mAdapter = new ListAdapter(schoolNewsList);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with ifClear true makes the presenter replace every row instead of
        // appending.
        page=1;
        mPersenter.getNews(page, pageSize,true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after page 2 has loaded, pulling up requests
        // page 3.
        page++;
        mPersenter.getNews(page, pageSize,false);
    }

    /**
     * The presenter calls this when the last page has been reached or a page came back empty.
     */
    public void  noMoreData(){
        listView.setPullLoadEnable(false);
    }

    /**
     * The presenter calls this only when a page came back exactly pageSize long.
     */
    public void  hasdata(){
        listView.setPullLoadEnable(true);
    }
    /**
     * The presenter uses this instead of noMoreData when both the result and the whole list are
     * empty.
     */
    public void  noMoreData1(){
        listView.setPullLoadEnable1(false);
    }

    /**
     * Both stopload and stopRefresh run after every request, whichever gesture started it.
     */
    public void  stopload(){
        listView.stopLoadMore();
    }

    public  void stopRefresh(boolean success){
        listView.stopRefresh(success);
    }

    public class ListAdapter extends BaseAdapter {

        /**
         * Caches the row's views in the row's tag, so recycled rows skip the findViewById lookups.
         */
        class  ViewHolder{
            public ImageView userPhoto;
            public TextView author;
            public TextView title;
            public ImageView action;
            public TextView time;
        }

        private List<SchoolNews> newsList;

        public ListAdapter(List<SchoolNews> schoolNoticeList) {
            this.newsList = schoolNoticeList;
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        /**
         * Swaps in a new list and redraws the rows, where the constructor only stores the list.
         */
        public void setData(List<SchoolNews> schoolNoticeList) {
            this.newsList = schoolNoticeList;
            this.notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returning the position makes the id equal the index into newsList, which the item
            // click handler depends on.
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated and looked up only when there is no recycled row to reuse.
            if (convertView == null) {
                // A null parent means the layout's root LayoutParams are not applied to the
                // inflated row.
                convertView = LayoutInflater.from(SchoolNewsActivity.this)
                        .inflate(R.layout.list_school_notice_list, null);
                holder = new ViewHolder();
                holder.time = (TextView)convertView.findViewById(R.id.tv_school_news_time);
                holder.title = (TextView) convertView.findViewById(R.id.tv_school_news_title111);
                holder.author = (TextView) convertView.findViewById(R.id.tv_school_news_user);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SchoolNews result = newsList.get(position);

            String  author;
            // Names longer than 8 characters keep their first 8 and gain "..."; a 10-character
            // name shows 8 plus the ellipsis, while an 8-character name is shown whole.
            // creatorName must be non-null here.
            if(result.creatorName.length()>8){
                author=result.creatorName.substring(0,8)+"...";
            }else{
                author=result.creatorName;
            }

            holder.author.setText(author);
            holder.title.setText(result.newsTitle);
            holder.time.setText(result.releaseTime);
            holder.title.setVisibility(View.VISIBLE);


            return convertView;
        }
    }
}
