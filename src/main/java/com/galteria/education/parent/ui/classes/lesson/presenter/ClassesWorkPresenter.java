/*
 * Loads pages of weekly class work for one class through ClassModel and keeps every week loaded so
 * far in the public data list. getClassesWork shows a loading dialog and sends the request. On
 * success the callback either replaces the list (ifClear, a refresh) or appends to it (a
 * load-more). It then tells the view whether another page may follow, whether paging has ended, or
 * whether there is nothing at all. On either error the refresh and load-more indicators stop, and
 * a failed load-more asks the view to step its page back. onDestroy cancels pending requests.
 */
package com.galteria.education.parent.ui.classes.lesson.presenter;

import com.galteria.education.parent.bean.ClassesWork;
import com.galteria.education.parent.bean.Week;
import com.galteria.education.parent.ui.classes.lesson.ClassesWorkActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassesWorkPresenter extends PresenterImpl<ClassesWorkActivity> {
    private ClassModel model = new ClassModel();
    /**
     * Shared by every page load: refreshes replace its contents and load-more calls add to it.
     */
    public ArrayList<Week> data = new ArrayList<Week>();
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so their callbacks do not run against a destroyed view.
        model.cancelAllRequest();
    }

    public void getClassesWork(int classesId, int page, int pageSize, boolean ifClear) {
        ClassesWorkFromServer(classesId, page, pageSize, ifClear);
    }

    private void ClassesWorkFromServer(int classesId, int page, int pageSize, final boolean ifClear) {
        mView.showLoading();
        Callback<ClassesWork> callback = new Callback<ClassesWork>() {
            @Override
            public void onSuccess(ClassesWork classesWork) {
                // true tells stopRefresh that the load succeeded.
                stopLoading(true);
                mView.dismissLoading();


                if (classesWork!=null && classesWork.weekItem != null) {
                    if (ifClear) {
                        data.clear();
                        if (classesWork.weekItem.weeks != null && classesWork.weekItem.weeks.size() > 0) {
                            data.addAll(classesWork.weekItem.weeks);
                        }
                        // Only the refresh path calls bindAdapter; the append path below adds to
                        // data without rebinding.
                        mView.bindAdapter(data);
                    } else if (classesWork.weekItem.weeks != null) {
                        data.addAll(classesWork.weekItem.weeks);
                    }
                    // A full page, e.g. 10 weeks with pageSize 10, means another page may exist.
                    if (classesWork.weekItem.weeks != null && classesWork.weekItem.weeks.size() == pageSize){
                        mView.hasdata();
                    }
                    // && binds tighter than ||, so paging ends on an empty page after earlier
                    // data, or on a short non-empty page such as 4 of 10.
                    if ((classesWork.weekItem.weeks == null || classesWork.weekItem.weeks.size() == 0) && data.size() > 0 || classesWork.weekItem.weeks != null && classesWork.weekItem.weeks.size() != 0 && classesWork.weekItem.weeks.size() < pageSize) {
                        mView.noMoreData();
                    }
                    // An empty page with nothing loaded before gets the empty-state signal
                    // noMoreData1 instead of noMoreData.
                    if ((classesWork.weekItem.weeks == null || classesWork.weekItem.weeks.size() == 0) && data.size() == 0){
                        mView.noMoreData1();
                    }
                }else{
                    // A null body or null weekItem is treated as an empty result, even during a
                    // load-more: the list is cleared and rebound.
                    data.clear();
                    mView.bindAdapter(data);
                    mView.noMoreData1();
                }

            }

            @Override
            public void onSuccess(List<ClassesWork> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                stopLoading(false);
                mView.dismissLoading();
                // A failed load-more gives its page back.
                if (!ifClear) {
                    mView.pageBack();
                }
            }

            @Override
            public void onHttpError(String msg) {
                stopLoading(false);
                mView.dismissLoading();
                // Transport failures get the same handling as server errors.
                if (!ifClear) {
                    mView.pageBack();
                }
            }
        };
        model.getClassesWork(classesId, page, pageSize, callback);
    }

    /**
     * flag is false on both error paths and true on success.
     */
    private void stopLoading(boolean flag) {
        mView.stopload();
       mView.stopRefresh(flag);
    }
}
