/*
 * Loads the school's album list page by page and keeps every loaded album in data. ifClear true
 * replaces data with the new page, as for a refresh, while false appends the page, as for loading
 * more. After each reply, the page size and the size of data decide which footer state the view
 * shows, and stopLoading ends both the refresh and load-more indicators on every outcome. Server
 * code 2200 is treated as an empty page; other server errors and network errors show a toast.
 */
package com.galteria.education.parent.ui.school.schoolphoto.presenter;

import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolPhotoPresenter extends PresenterImpl<SchoolPhotoActivity> {

    private SchoolModel model = new SchoolModel();
    public ArrayList<SchoolPhoto> data = new ArrayList<>();
    private int flag = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 获取相册列表
     *
     * @param page
     * @param pageSize
     * @param ifClear
     */
    public void getPhoto(int page, int pageSize, boolean ifClear) {
        getPhotoToServer(page, pageSize, ifClear);
    }

    private void getPhotoToServer(int page, int pageSize, boolean ifClear) {
        mView.showLoading();
        Callback<SchoolPhoto> callback = new Callback<SchoolPhoto>() {
            @Override
            public void onSuccess(SchoolPhoto schoolPhoto) {

            }

            @Override
            public void onSuccess(List<SchoolPhoto> result) {
                mView.dismissLoading();
                // true is passed even when the page is empty; the error callbacks pass false.
                stopLoading(true);
                if (ifClear) {
                    data.clear();
                    if (result != null && result.size() > 0) {
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                } else {
                    if (result != null) {
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                }
                // A full page means more may follow: with pageSize 10 and 10 results, hasdata is
                // called and the next condition is false.
                if (result != null && result.size() == pageSize) {
                    mView.hasdata();
                }
                // && binds tighter than ||, so this reads (empty page and data already holds
                // items) or (partial page); with pageSize 10, either 4 results or 0 results after
                // 20 loaded show no more data.
                if ((result == null || result.size() == 0) && data.size() > 0 || (result != null && result.size() != 0 && result.size() < pageSize)) {
                    mView.noMoreData();
                }
                // An empty page with empty data means the list has nothing at all, which is shown
                // through noMoreData1.
                if ((result == null || result.size() == 0) && data.size() == 0) {
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                stopLoading(false);
                mView.dismissLoading();

                if (code == 2200) {
                    //服务器处理为暂无数据
                    mView.bindAdapter(data);//列表刷新
                    if (data.size() != 0) {
                        mView.noMoreData();//有数据，显示没有更多
                    } else {
                        mView.noMoreData1();//没数据显示没有数据
                    }
                } else {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
            }
        };
        model.SchoolPhoto(page, pageSize, callback);
    }

    /**
     * 结束刷新或者加载
     *
     * @param hasData
     */
    private void stopLoading(boolean hasData) {
        mView.stopload();
        mView.stopRefresh(hasData);
    }

}
