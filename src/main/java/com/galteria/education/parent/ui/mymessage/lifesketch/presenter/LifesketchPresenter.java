/*
 * Loads a class's life sketch entries page by page into the shared data list and updates the list
 * screen's loading, refresh and load-more states. getLifesketch records the class id in classid,
 * which the reload after a successful delete reuses, so a load must come first. Results are
 * handled the same way as in the student detail presenter: clear-and-bind or append, then hasdata,
 * noMoreData or noMoreData1 from the row counts.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch.presenter;

import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.ui.mymessage.lifesketch.LifesketchActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.model.LifeModel;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class LifesketchPresenter extends PresenterImpl<LifesketchActivity> {
    /**
     * Pending requests are cancelled through this model when the presenter is destroyed.
     */
    LifeModel model = new LifeModel();

    /**
     * Handed to the view by bindAdapter on clearing loads. Appended pages land in the same
     * instance.
     */
    public List<Lifesketch> data = new ArrayList<>();
    private int classid;

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }


    public void getLifesketch(final int page, final int pageSize, int classesId, final boolean ifClear) {
        // Remembered so that the reload after a delete asks for the same class.
        this.classid = classesId;
        mView.showLoading();
        final Callback<Lifesketch> callback = new Callback<Lifesketch>() {
            @Override
            public void onSuccess(Lifesketch lifesketch) {

            }

            @Override
            public void onSuccess(List<Lifesketch> ms) {
                mView.dismissLoading();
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
                // For example, pageSize 10 with 10 rows back keeps load-more on.
                if (ms != null && ms.size() == pageSize) {
                    mView.hasdata();
                }
                // Turns load-more off after an empty page when rows already exist, or after a
                // partly filled page such as 3 of 10.
                if ((ms == null || ms.size() == 0) && data.size() > 0 || (ms != null && ms.size() != 0 && ms.size() < pageSize)) {
                    mView.noMoreData();
                }
                // Both the page and the accumulated list are empty.
                if ((ms == null || ms.size() == 0) && data.size() == 0) {
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // The indicators stop as failed and the server message is shown. HTTP errors below
                // show nothing.
                stopLoading(false);
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                stopLoading(false);
                mView.dismissLoading();
            }
        };
        model.getLifesketchList(pageSize, page, classesId, callback);
    }

    /**
     * Closes the load-more footer and the refresh header and passes on the success flag.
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
        // Either success form triggers a clearing reload of page one for the remembered class.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object object) {
                mView.dismissLoading();
                getLifesketch(1, BaseConstant.PAGESIZE, classid, true);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
                getLifesketch(1, BaseConstant.PAGESIZE, classid, true);
            }

            @Override
            public void onServerError(int code, String msg) {
                // Both delete error kinds show their message.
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
