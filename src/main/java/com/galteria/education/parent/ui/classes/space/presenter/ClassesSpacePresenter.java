/*
 * Loads pages of class-space items for one class through ClassModel and keeps every item loaded so
 * far in the public data list. The request result arrives in the list overload of the callback.
 * That overload replaces the list on a refresh (ifclear) or appends on a load-more, then tells the
 * view whether more pages may exist, paging has ended, or the list is empty. Errors stop both
 * indicators and make a failed load-more step its page back. onDestroy cancels pending requests.
 */
package com.galteria.education.parent.ui.classes.space.presenter;

import com.galteria.education.parent.bean.ClassesSpcItem;
import com.galteria.education.parent.ui.classes.space.ClassesSpaceActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassesSpacePresenter extends PresenterImpl<ClassesSpaceActivity> {
    private ClassModel model = new ClassModel();
    public ArrayList<ClassesSpcItem> data = new ArrayList<ClassesSpcItem>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getClassedSpace(int classesId, int page, int pageSize, boolean ifClear) {
        ClassedSpaceFromServer(classesId, page, pageSize, ifClear);
    }

    private void ClassedSpaceFromServer(int classesId, int page, int pageSize, final boolean ifclear) {
        mView.showLoading();
             Callback<ClassesSpcItem> callback = new Callback<ClassesSpcItem>() {
            @Override
            public void onSuccess(ClassesSpcItem classesSpace) {
     // The single-item overload only hides the loading dialog; page data is handled in the list
     // overload.
     mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<ClassesSpcItem> result) {
                mView.dismissLoading();
                stopLoading(true);
                // A refresh clears and rebinds even when result is null; a load-more only appends
                // and does not rebind.
                if (ifclear) {
                    data.clear();
                    if (result != null) {
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                } else if (result != null) {
                    data.addAll(result);

                }
                // A full page, e.g. 20 items with pageSize 20, means another page may exist.
                if (result != null && result.size() == pageSize){
                    mView.hasdata();
                }
                // Read as (empty page and data not empty) or (non-empty page shorter than
                // pageSize), e.g. 7 of 20.
                if ((result == null || result.size() == 0) && data.size() > 0 || result != null && result.size() != 0 && result.size() < pageSize) {
                    mView.noMoreData();
                }
                // An empty page with nothing loaded before gets the empty-state signal.
                if ((result == null || result.size() == 0) && data.size() == 0 ){
                    mView.noMoreData1();
                }

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                stopLoading(false);
                // A failed load-more gives its page back.
                if (!ifclear) {
                    mView.pageBack();
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                // Transport failures get the same handling as server errors.
                stopLoading(false);
                if (!ifclear) {
                    mView.pageBack();
                }
            }
        };
        model.getClassesSpace(classesId, page, pageSize, callback);
    }

    /**
     * Ends the load-more indicator through stopload1 and the refresh indicator with the success
     * flag.
     */
    private void stopLoading(boolean ifSuccess) {
        mView.stopload1();
        mView.stopRefresh(ifSuccess);
    }
}
