/*
 * Fetches one page of a class's news through ClassModel and feeds the result to
 * ClassesNewsActivity, keeping every page loaded so far in data. Each request shows the loading
 * indicator. On success or failure the callback dismisses that indicator and stops the list's
 * refresh and load-more indicators. A successful page then replaces data for a refresh or is
 * appended for a load-more; a failure leaves data unchanged and gives back a load-more page.
 */
package com.galteria.education.parent.ui.classes.classesnotice.presenter;

import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.ui.classes.classesnotice.ClassesNewsActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassesNewsPresenter extends PresenterImpl<ClassesNewsActivity> {

    private ClassModel model;
    public ArrayList<SchoolNews> data = new ArrayList<SchoolNews>();

    public ClassesNewsPresenter() {
        model = new ClassModel();
    }

    @Override
    public void onDestroy() {
        // Cancels requests still pending in the model once the presenter is destroyed.
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getClassedNews(int classesId, int page, int pageSize, boolean isclear) {
        ClassesNewsFromServer(classesId, page, pageSize, isclear);
    }

    private void ClassesNewsFromServer(int classesId, int page, final int pageSize, final boolean ifClear) {
        mView.showLoading();
        Callback<SchoolNews> callback = new Callback<SchoolNews>() {

            @Override
            public void onSuccess(SchoolNews t) {

            }

            @Override
            public void onSuccess(List<SchoolNews> t) {
                mView.dismissLoading();
                stopLoading(true);
                if (ifClear) {
                    data.clear();
                    if (t != null && t.size() > 0) {
                        data.addAll(t);
                    }
                    // Rebinding hands the activity this same list, so its adapter reads data
                    // directly.
                    mView.bindAdapter(data);
                } else if (t != null) {
                    data.addAll(t);
                }
                // A full page means more may follow. With a page size of 10, a page of 10 items
                // turns load-more on and a page of 4 turns it off. An empty page turns it off if
                // earlier pages exist, or calls noMoreData1 if nothing was ever loaded.
                if (t != null) {
                    if (t.size() == pageSize) {
                        mView.hasdata();
                    }
                }
                if ((t == null || t.size() == 0) && data.size() > 0 || (t != null && t.size() != 0 && t.size() < pageSize)) {
                    mView.noMoreData();
                }
                if ((t == null || t.size() == 0) && data.size() == 0) {
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String failMsg) {
                mView.dismissLoading();
                // Failure leaves data as it was and stops the indicators; a failed load-more gives
                // its page back.
                stopLoading(false);
                if (!ifClear) {
                    mView.pageBack();
                }
                mView.showToast(failMsg);
            }

            @Override
            public void onHttpError(String errorMsg) {
                mView.dismissLoading();
                stopLoading(false);
                if (!ifClear) {
                    mView.pageBack();
                }
                mView.showToast("网络错误");
            }
        };
        model.getClassesNews(classesId, page, pageSize, callback);
    }

    private void stopLoading(boolean isSuccess) {
        mView.stopload();
        mView.stopRefresh(isSuccess);
    }

}
