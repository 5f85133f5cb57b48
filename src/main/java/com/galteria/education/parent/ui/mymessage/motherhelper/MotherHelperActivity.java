/*
 * Lists mother-helper posts with pull-to-refresh, load-more paging and a keyword search, acting as
 * the view of MotherHelperPresenter, which does every fetch. onCreate copies the parent's classes
 * and starts the first fetch only if there is at least one class. Refresh, search, a class tap and
 * a nonzero result flag from RELEASE_WEEKLY request with ifClear true, so the rows are replaced.
 * Load more raises page and appends. The presenter calls back into bindAdapter, the load-more
 * toggles and the stop methods, and it reads page and getName directly.
 */
package com.galteria.education.parent.ui.mymessage.motherhelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter;
import com.galteria.education.parent.adapter.MotherHelperAdapter;
import com.galteria.education.parent.bean.Classes;
import com.galteria.education.parent.bean.MotherHelper;
import com.galteria.education.parent.ui.mymessage.motherhelper.presenter.MotherHelperPresenter;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.view.XListView;
import com.pickerview.TimePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 妈妈帮
 */
public class MotherHelperActivity extends JcBaseActivity<MotherHelperPresenter> implements XListView.IXListViewListener {

    /**
     * Set by bindAdapter; the presenter calls notifyDataSetChanged on it after appending a page.
     */
    public MotherHelperAdapter mAdapter;
    private ClssesListAdapter mClssesListAdapter;
    private TimePopupWindow timePopEnd;
    private TimePopupWindow timePopStart;
    private int position = 0; // 班级列表的position

    /**
     * Example: after onRefresh and two onLoadMore calls page is 3; if that request fails it drops
     * back to 2, so the next pull asks for page 3 again.
     */
    public int page = 1; // 初始化页碼數，加载更多失败时由presenter退回
    private int pageSize = BaseConstant.PAGESIZE; // 每頁的數量

    private List<Classes> mClassesList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches before it reads the "flag" extra.
     */
    private final int RELEASE_WEEKLY = 1003;
    private boolean isclicked = true;

    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.et_search_name)
    EditText search_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_helper);
        // With no classes, no fetch is made and the screen shows only a toast over the empty-list
        // tips.
        ensureStudent(ShareData.getParentClasses().classesList);
        setListener();
        search_name.clearFocus();
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");

    }

    private void ensureStudent(List<Classes> classesList) {

        mClassesList.clear();
        if (classesList != null && classesList.size() > 0) {
            mClassesList.addAll(classesList);
            mPersenter.getMotherHelperList(page, pageSize, true);
            setRecyclerView(mClassesList);
        } else {
            showToast("无班级信息");
        }

    }

    private void setRecyclerView(
        List<Classes> classesList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mClssesListAdapter = new ClssesListAdapter(this, classesList,listenr);
    }

    /**
     * A class tap stores its index (-1 if it is not in mClassesList), resets page to 1 and reloads
     * with ifClear true.
     */
    ClssesListAdapter.OnClassesClickListener listenr = new ClssesListAdapter.OnClassesClickListener() {
        @Override
        public void onClick(Classes classes, View view) {
            position = mClassesList.indexOf(classes);
            Log.e("position:" , ""+position);
            page = 1;
            mPersenter.getMotherHelperList(page, pageSize, true);

        }
    };

    private void setListener() {
        // Load-more starts enabled; the presenter turns it off through noMoreData when a page
        // comes back short.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
                Intent intent = new Intent(MotherHelperActivity.this, DetailMotherHelperActivity.class);
                // The long ID, cast to int, is used as an index into the presenter's data list, so
                // the adapter's item ids must match positions in that list.
                intent.putExtra("motherhelper", mPersenter.data.get((int) ID));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:

                // page is reset before the text check. Empty text only shows a toast and sends no
                // request.
                page = 1;
                if (TextUtils.isEmpty(getName())) {

                    showToast("请输入查询内容");

                }else {

                mPersenter.getMotherHelperList(page, pageSize, true);
                }
        }
    }

    int flag = 0;//上传妈妈帮结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RELEASE_WEEKLY && resultCode == RESULT_OK){
            flag = data.getIntExtra("flag", 0);
            // A flag of 0, the default when the extra is absent, leaves the list as it is.
            if (flag != 0) {
                // Reloads the current page with ifClear true rather than going back to page 1.
                mPersenter.getMotherHelperList(page, pageSize, true);

            }
        }
    }

    public void bindAdapter(List<MotherHelper> data) {

        // The adapter wraps the presenter's own list. Later appends change that same list, so
        // notifyDataSetChanged is enough until the next full reload.
        mAdapter = new MotherHelperAdapter(this, data) ;
        listView.setAdapter(mAdapter);
    }



    public String getName() {
        // Adding "" turns the Editable into a String; the presenter reads this on every request.
        return search_name.getText() + "";
    }

    public static  String getTime(Date date) {

        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(date);
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Turns load-more back on, since a short page earlier may have turned it off.
        listView.setPullLoadEnable(true);
        mPersenter.getMotherHelperList(page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // page holds the last page loaded. ifClear false makes the presenter append the result.
        page += 1;
        mPersenter.getMotherHelperList(page, pageSize, false);
    }


    /**
     * 没有更多数据了，停止加载
     */
    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }

    /**
     * 有更多数据了
     */
    public void hasdata() {
        listView.setPullLoadEnable(true);
    }

    /**
     * The presenter calls this only when both the response and the whole list are empty.
     */
    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }

    /**
     * 停止加载
     */
    public void stopload() {

        listView.stopLoadMore();
    }

    /**
     * 停止刷新动画
     */
    public void stopRefresh(boolean success) {

        listView.stopRefresh(success);
    }


}
