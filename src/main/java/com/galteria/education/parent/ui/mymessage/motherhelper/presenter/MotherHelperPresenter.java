/*
 * Fetches pages of posts for MotherHelperActivity and keeps the rows in data, which the activity's
 * adapter shows directly. Each request reads the search text from the view, shows loading and
 * calls the model. Every callback path stops the list animations. A list result either replaces
 * data and rebinds (ifClear) or appends and notifies, and its size against pageSize decides
 * whether load-more stays on. A failed append decrements the view's page so that page is asked for
 * again.
 */
package com.galteria.education.parent.ui.mymessage.motherhelper.presenter;

import com.galteria.education.parent.bean.MotherHelper;
import com.galteria.education.parent.ui.mymessage.motherhelper.MotherHelperActivity;
import com.galteria.education.parent.ui.mymessage.motherhelper.model.MotherHelperModel;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 妈妈帮列表展示
 */
public class MotherHelperPresenter extends PresenterImpl<MotherHelperActivity> {


    MotherHelperModel model = new MotherHelperModel();
    /**
     * Changed in place and never reassigned, so the adapter and the item-click lookup always see
     * the same rows.
     */
    public List<MotherHelper> data = new ArrayList<MotherHelper>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getMotherHelperList(int page, int pageSize, boolean ifClear ){

        String search= mView.getName();
        getMotherHelperFromServer(pageSize,page,search,ifClear);
    }

    /**
     * 从网络获取数据
     */
    private void getMotherHelperFromServer(final int pageSize, int page, String search, final boolean ifClear) {
        mView.showLoading();
        Callback<MotherHelper> callback = new Callback<MotherHelper>() {

            @Override
            public void onSuccess(MotherHelper data) {
                mView.dismissLoading();
                // A single-object reply stops the animations as a failure and leaves data
                // unchanged.
                stopLoading(false);
            }

            @Override
            public void onSuccess(List<MotherHelper> data) {
                mView.dismissLoading();
                stopLoading(true);
                // ifClear true replaces the rows and rebinds. False appends to the same list
                // and notifies the adapter.
                if (ifClear) {
                    MotherHelperPresenter.this.data.clear();
                    if (data != null && data.size() > 0) MotherHelperPresenter.this.data.addAll(data);
                    mView.bindAdapter(MotherHelperPresenter.this.data);
                } else if (data != null) {
                    MotherHelperPresenter.this.data.addAll(data);
                    mView.mAdapter.notifyDataSetChanged();
                }

                // With pageSize 10, ten rows call hasdata and four call noMoreData. Zero rows call
                // noMoreData when earlier rows exist and noMoreData1 when the list is empty.
                if (data != null && data.size() == pageSize) {
                    mView.hasdata();
                }
                if ((data == null || data.size() == 0) && MotherHelperPresenter.this.data.size() > 0 ||
                        (data != null && data.size() != 0 && data.size() < pageSize)) {
                    mView.noMoreData();
                }
                if ((data == null || data.size() == 0)
                        && MotherHelperPresenter.this.data.size() == 0) {
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // Only appends roll page back, from 3 to 2 for example, because refreshes already
                // use page 1.
                if (!ifClear) mView.page--;
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!ifClear) mView.page--;
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
            }
        };

        // Empty search text is sent as null.
        search = search.equals("") || search == null ? null : search;
        model.getMotherHelperList(pageSize, page, search,callback);
    }

    private void stopLoading(boolean success) {
        mView.stopload();
        mView.stopRefresh(success);
    }

}
