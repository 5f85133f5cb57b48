/*
 * Lists one student's life records page by page. initData takes the student id from the passed
 * record, and loadData requests the page in currentPage and then advances it. Pull-to-refresh
 * resets to page 1 and marks the next reply to replace the list; the auto-load list asks for
 * further pages when scrolled to the end. onFindListener parses each reply into lifeList, sets the
 * footer state and notifies the adapter, which reads lifeList directly.
 */
package com.galteria.education.parent.ui.growup;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Life;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.LoadingFooter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 一个学生的生活记录：传入的 "life" 给出学生，按学生查（LifeSketchServiceImpl.findLifeSketchListByStudentId），
 * 每页 10 条，下拉刷新从第 1 页重来，滚到底加载下一页。与足迹详情共用布局。
 */
public class LifeStudentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipe;
    private AutoLoadListView list;
    private LinearLayout noContentLayout;
    private ListAdapter mAdapter = new ListAdapter();
    private List<Life> lifeList = new ArrayList<Life>();

    private String studentId;
    /**
     * 下一次请求的页码
     */
    private int currentPage = 1;
    /**
     * 为 true 时下一次成功的结果替换列表，否则追加
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footerprint_detial);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        list = (AutoLoadListView) findViewById(R.id.list);
        noContentLayout = (LinearLayout) findViewById(R.id.sv_no_content);
        initData();
    }

    @Override
    protected void initData() {
        Life life = getIntent().getParcelableExtra("life");
        // Stored as text and sent as the first request argument on every page.
        studentId = life.getStudentId() + "";
        list.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadData();
            }
        });
        swipe.setOnRefreshListener(this);
        list.setAdapter(mAdapter);
        showLoadingDialog();
        // The first request runs with isRefresh already true, so its reply fills the empty list
        // and decides whether the "no content" view shows.
        loadData();
    }

    private void loadData() {
        requestWebService("LifeSketchServiceImpl", "findLifeSketchListByStudentId",
                new Object[]{studentId, currentPage++, BaseConstant.PAGESIZE}, onFindListener);
    }

    @Override
    public void onRefresh() {
        // Both must be reset before loadData, so the request asks for page 1 and its reply clears
        // the old rows.
        isRefresh = true;
        currentPage = 1;
        loadData();
    }

    private BaseWebservice.OnCallbackListener onFindListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object result, int state) {
            // The loading dialog and the refresh spinner are both stopped on every reply, whether
            // it came from the first load, a refresh or a next page.
            dismissLoadingDialog();
            swipe.setRefreshing(false);
            switch (state) {
                case -1:
                case 0:
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            // The anonymous TypeToken subclass keeps the generic List<Life> type
                            // at runtime, so Gson parsing produces Life items.
                            Type typeOfDest = new TypeToken<List<Life>>() {
                            }.getType();
                            Result<Life> lifeInfo = WebserviceTools.getBeanList(new JSONObject(result.toString()),
                                    typeOfDest, false);
                            if (lifeInfo.isSuccess()) {
                                ArrayList<Life> data = lifeInfo.getData();
                                // Only the first reply after a reset clears old rows; the flag is
                                // then dropped so later pages append.
                                if (isRefresh) {
                                    lifeList.clear();
                                    isRefresh = false;
                                    // 第一页就没有数据时显示"暂无内容"
                                    noContentLayout.setVisibility(Tools.isEmpty(data) ? View.VISIBLE : View.GONE);
                                }
                                if (data != null) {
                                    lifeList.addAll(data);
                                }
                                // A short page ends paging. With a page size of 10, a reply of 7
                                // items sets TheEnd so no further load is triggered, while a full
                                // 10 leaves the footer idle for another page.
                                list.setState(data == null || data.size() < BaseConstant.PAGESIZE ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
                                mAdapter.notifyDataSetChanged();
                            } else if (Tools.isEmpty(lifeInfo.getMessage())) {
                                showCustomToast("加载信息出错，请稍后再试");
                            } else {
                                showCustomToast(lifeInfo.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 一行：学生、时间、内容
     */
    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lifeList.size();
        }

        @Override
        public Object getItem(int position) {
            return lifeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled; all three text views are set on every
            // call, so a reused row never shows another record's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_life_item, null);
            }
            Life life = lifeList.get(position);
            ((TextView) convertView.findViewById(R.id.life_name)).setText(life.getStudentName());
            ((TextView) convertView.findViewById(R.id.life_time)).setText(life.getCreateTime());
            ((TextView) convertView.findViewById(R.id.life_content)).setText(life.getContent());
            return convertView;
        }
    }
}
