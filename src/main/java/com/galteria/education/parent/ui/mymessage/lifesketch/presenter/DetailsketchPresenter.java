/*
 * Loads one student's life sketch entries page by page into the shared data list and drives the
 * detail screen's loading, refresh and load-more states. getLifesketch stores the student id in
 * id. After a delete succeeds, deleteMessageFromServer reuses that id to reload page one, so a
 * load must have run first for the reload to target the right student. Each result decides between
 * hasdata, noMoreData and noMoreData1 by comparing the returned count with pageSize and the
 * accumulated data.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch.presenter;

import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.ui.mymessage.lifesketch.DetailsketchActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.model.LifeModel;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class DetailsketchPresenter extends PresenterImpl<DetailsketchActivity> {
    /**
     * Owned by this presenter. onDestroy calls cancelAllRequest on it after the base teardown.
     */
    LifeModel model = new LifeModel();

    /**
     * On a clearing load the view receives this same list instance through bindAdapter. Later
     * pages are appended into it in place, with no second bind.
     */
    public List<Lifesketch> data = new ArrayList<>();
    private int classid;

    /**
     * Last student id requested. It is read back when reloading after a delete.
     */
    private int id;

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }


    /**
     * When ifClear is true, data is replaced and bound to the view again. When it is false, the
     * returned page is appended.
     */
    public void getLifesketch(int studentId, final int page, final int pageSize, final boolean ifClear) {
        mView.showLoading();
        this.id = studentId;
        final Callback<Lifesketch> callback = new Callback<Lifesketch>() {
            @Override
            public void onSuccess(Lifesketch lifesketch) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Lifesketch> ms) {
                mView.dismissLoading();
                // Ends both pull indicators as successful before the list is changed.
                stopLoading(true);
                if (ifClear) {

                    data.clear();
                    if (ms != null && ms.size() > 0) {

                        data.addAll(ms);
                    }

                    mView.bindAdapter(data);

                } else {

                    data.addAll(ms);
                }
                // A full page suggests more may follow. For example, with pageSize 10 and 10 rows
                // returned, load-more stays enabled.
                if (ms != null && ms.size() == pageSize) {
                    mView.hasdata();
                }
                // Load-more ends when a page comes back empty while earlier rows exist, or when it
                // is partly filled. For example, 4 of 10 rows, or 0 rows after 20 already loaded.
                if ((ms == null || ms.size() == 0) && data.size() > 0 || (ms != null && ms.size() != 0 && ms.size() < pageSize)) {
                    mView.noMoreData();
                }
                // No rows at all, neither in this page nor before it, so the view gets noMoreData1
                // instead of noMoreData.
                if ((ms == null || ms.size() == 0) && data.size() == 0) {
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // Server errors show their message. HTTP errors below only stop the indicators,
                // with no toast.
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
            }
        };
        model.getLifesketch(studentId, page, pageSize, callback);
    }

    /**
     * Stops the load-more footer and the refresh header together and passes on whether the load
     * succeeded.
     */
    private void stopLoading(boolean success) {
        mView.stopload();
        mView.stopRefresh(success);
    }


    public void deleteNews(int messageId) {
        deleteMessageFromServer(messageId);
    }

    private void deleteMessageFromServer(int messageId) {
        mView.showLoading();
        // Both success overloads act the same way, because the model's delete call may answer as a
        // list or as one object. Each reloads page one with clearing on.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object object) {
                mView.dismissLoading();
                getLifesketch(id, 1, BaseConstant.PAGESIZE, true);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
                getLifesketch(id, 1, BaseConstant.PAGESIZE, true);
            }

            @Override
            public void onServerError(int code, String msg) {
                // Unlike loading errors, both delete error kinds show a toast.
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.deleteNews(messageId, callback);
    }

}
