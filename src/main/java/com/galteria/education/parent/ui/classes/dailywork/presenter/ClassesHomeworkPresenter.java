/*
 * Loads a class's homework page by page for ClassesHomeworkActivity and keeps the accumulated rows
 * in data. Each request shows loading, and whichever callback arrives stops the view's refresh and
 * load-more spinners. A successful list either replaces data and rebinds (ifClear) or is appended,
 * and the page size then decides whether pull-to-load stays enabled. On failure, a load-more asks
 * the view to step its page counter back, and onDestroy cancels pending requests.
 */
package com.galteria.education.parent.ui.classes.dailywork.presenter;

import com.galteria.education.parent.bean.Homework;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级作业
 *
 */

public class ClassesHomeworkPresenter extends PresenterImpl<ClassesHomeworkActivity> {

    private ClassModel model = new ClassModel();

    /**
     * Only a fresh load (ifClear) passes this list to bindAdapter; later pages are added to the
     * same instance.
     */
    public List<Homework> data = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 获取班级作业信息
     */
    public void getClassesHomework(int classesId, int pageIndex, int pageSize,
                                   boolean ifClear) {
        ClassesHomeworkFromServer(classesId, pageIndex, pageSize,
                ifClear);
    }

    private void ClassesHomeworkFromServer(int
                                                   classesId, int pageIndex, int pageSize, boolean ifClear
    ) {

        mView.showLoading();
        Callback<Homework> callback = new Callback<Homework>() {
            @Override
            public void onSuccess(Homework bean) {

            }

            @Override
            public void onSuccess(List<Homework> mList) {
                mView.dismissLoading();
                stopLoading(true);
                if (ifClear) {
                    data.clear();
                    if (mList != null && mList.size() > 0) {
                        data.addAll(mList);
                    }
                    mView.bindAdapter(data);
                } else if (mList != null) {
                    data.addAll(mList);
                }
                // With pageSize 10: a page of 10 rows enables more loading, and 4 rows marks the
                // last page, so noMoreData. An empty page after earlier rows also gives
                // noMoreData, and an empty page with no rows at all gives noMoreData1.
                if (mList != null && mList.size() == pageSize) {
                    mView.hasdata();
                }
                if (((mList == null || mList.size() == 0) && data.size() > 0) || (mList != null && mList.size() != 0
                        && mList.size() < pageSize)) {
                    mView.noMoreData();
                }
                if ((mList == null || mList.size() == 0) && data.size() == 0) {
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                stopLoading(false);
                // A failed load-more gives its page back.
                if (!ifClear) {
                    mView.pageBack();
                }
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
                if (!ifClear) {
                    mView.pageBack();
                }
                mView.showToast("网络错误");
            }
        };
        model.getClassesHomework(classesId, pageIndex, pageSize, callback);
    }

    /**
     * Called on both success and failure so that neither spinner keeps running; isSuccess is
     * passed on to stopRefresh.
     */
    private void stopLoading(boolean isSuccess) {
        mView.stopload();
        mView.stopRefresh(isSuccess);
    }

}
