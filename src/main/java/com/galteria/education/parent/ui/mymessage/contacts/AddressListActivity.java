/*
 * Shows the contacts for a chosen class. A horizontal strip lists the user's students, and the
 * selected entry's classesId is sent with every contact request. The paging state lives here while
 * the presenter does the fetching: each request sends the selected class, page and pageSize, with
 * ifClear true for page 1 and false for load-more. The presenter reads the keyword through
 * getSearch and calls back into bindAdapter, hasdata, noMoreData, stopload and stopRefresh to
 * drive the XListView.
 */
package com.galteria.education.parent.ui.mymessage.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ContactAdapter;
import com.galteria.education.parent.adapter.StudentlistAdapter;
import com.galteria.education.parent.bean.ContactInformation;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.mymessage.contacts.presenter.AddressListPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends JcBaseActivity<AddressListPresenter> implements XListView.IXListViewListener {

    @Bind(R.id.et_key_word)
    EditText key_word;

    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.itemRv)
    RecyclerView itemRv;
    private StudentlistAdapter mClssesListAdapter;
    public ContactAdapter mAdapter;


    private List<StudentJc> mClassesList = new ArrayList<>();
    /**
     * Index into mClassesList of the selected class; refresh, load-more and search all request
     * that class.
     */
    private int position = 0;
    /**
     * 1-based page number. It is reset to 1 whenever the list is rebuilt and only grows on
     * load-more; the presenter takes it back when that load fails.
     */
    public int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setListener();
        // The layout is set first because setListener and ensureStudent use views from it; the
        // stored user's student list seeds the class strip.
        ensureStudent(ShareData.getUserInformation().user.studentList);
    }

    /**
     * When at least one student exists, loads page 1 of the first student's class with clearing
     * and builds the strip; with none, only a toast is shown and no request is made.
     */
    private void ensureStudent(List<StudentJc> list) {
        mClassesList.clear();
        if (list != null && list.size() > 0) {
            mClassesList.addAll(list);
            mPersenter.getAddressList(mClassesList.get(0).classesId , page , pageSize, true);
            setRecyclerView(mClassesList);
        } else {
            showToast("无班级信息");
        }

    }

    private void setRecyclerView(List<StudentJc> mClassesList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(linearLayoutManager);

        // 15dp converted to pixels becomes the left and right gap between strip items; the
        // vertical gaps are 0.
        int padding = (int) AppUtil.dip2px(this, 15f);
        int vertical = 0;


        itemRv.addItemDecoration(new RecyclerViewItemSpaces(padding, vertical, padding, vertical));
        mClssesListAdapter = new StudentlistAdapter(this, mClassesList, listenr);
        itemRv.setAdapter(mClssesListAdapter);

    }

    /**
     * A tap selects the tapped student by indexOf and reloads that class from page 1, replacing
     * the current list.
     */
    StudentlistAdapter.OnClassesClickListener listenr = new StudentlistAdapter.OnClassesClickListener() {
        @Override
        public void onClick(StudentJc classes, View v) {
            position = mClassesList.indexOf(classes);
            Log.e("position:" , position + mClassesList.get(position).studentName + "的班級");
            page = 1;
                mPersenter.getAddressList(mClassesList.get(position).classesId , page , pageSize, true);
        }
    };

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * The adapter wraps the presenter's shared data list, so later pages only need
     * notifyDataSetChanged. Pull-load is re-enabled here, and the presenter may turn it off again
     * later in the same callback.
     */
    public void bindAdapter(List<ContactInformation> data) {
        mAdapter = new ContactAdapter(this, data);
        listView.setAdapter(mAdapter);
        listView.setPullLoadEnable(true);
    }

    @OnClick({R.id.iv_search})
    public void searchClick(View v){
        page = 1;
        if (mClassesList.isEmpty()) {
            return;
        }
        // Searching reloads the selected class from page 1; the presenter reads the keyword itself
        // through getSearch.
        mPersenter.getAddressList(mClassesList.get(position).classesId, page, pageSize, true);
    }

    public String getSearch(){
        return key_word.getText() + "";
    }


    @Override
    public void onRefresh() {
        // With no class there is nothing to load, so the refresh indicator is closed as failed.
        if (mClassesList.isEmpty()) {
            stopRefresh(false);
            return;
        }
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getAddressList(mClassesList.get(position).classesId, page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        if (mClassesList.isEmpty()) {
            stopload();
            return;
        }
        // The page is advanced before the request. If the request fails, the presenter's error
        // callbacks decrement page, so a retry asks for the same page: page 2 goes to 3, fails,
        // and is back at 2.
        page = page + 1;
        mPersenter.getAddressList(mClassesList.get(position).classesId, page, pageSize, false);

    }

    public void hasdata() {
        listView.setPullLoadEnable(true);
    }

    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }

    public void noMoreData1(){
        listView.setPullLoadEnable1(false);
    };

    public void stopload() {
        listView.stopLoadMore();
    }

    public void stopRefresh(boolean ifSuccess) {
        listView.stopRefresh(ifSuccess);
    }
}
