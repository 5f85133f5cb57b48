/*
 * Fetches school news pages for SchoolNewsActivity and owns the accumulated list that the
 * activity's adapter displays. Each request shows loading, and each list result or error ends both
 * pull states through stopLoading. The size of a list result decides whether load-more stays on: a
 * full page turns it on, while a short or empty page turns it off. An empty result with no rows at
 * all uses noMoreData1 instead. A failed load-more rolls back the activity's page counter, so the
 * next pull asks for the same page.
 */
package com.galteria.education.parent.ui.school.schoolnotice.presenter;

import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.ui.school.schoolnotice.SchoolNewsActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolNewsPresenter extends PresenterImpl<SchoolNewsActivity> {

    private SchoolModel model = new SchoolModel();
    /**
     * The same list object is handed to the adapter by bindAdapter, and the activity's click
     * handler reads it by index.
     */
    public ArrayList<SchoolNews> data = new ArrayList<SchoolNews>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * ifClear true replaces the data and rebinds the adapter. False appends to the list the
     * adapter already holds and notifies it.
     */
    public void getNews(int page,int pageSize,boolean  ifClear){
        newsFromServer(page,pageSize,ifClear);
    }

    private void newsFromServer(final int page,final int pageSize, final boolean  ifClear) {
        mView.showLoading();
        Callback<SchoolNews> callback = new Callback<SchoolNews>() {

            @Override
            public void onSuccess(List<SchoolNews> result) {
                mView.dismissLoading();
                stopLoading(true);
                // An empty or null result disables load-more at once, and the checks below may
                // call noMoreData again.
                if (result == null || result.size() == 0) {
                    mView.noMoreData();
                }
                if (ifClear) {
                    data.clear();
                    if (result != null && result.size() > 0) {
                        data.addAll(result);
                    }
                    // The adapter is rebound even when data is now empty, so rows from before the
                    // refresh disappear.
                    mView.bindAdapter(data);
                } else if (result != null) {
                    data.addAll(result);
                    mView.mAdapter.notifyDataSetChanged();
                }

                // A page exactly pageSize long may be followed by more, so with pageSize 10, a
                // result of 10 rows re-enables load-more.
                if(result!=null&&result.size()==pageSize){
                    mView.hasdata();
                }

                // With pageSize 10, a result of 4 rows marks the last page. An empty result while
                // rows are already held also ends paging.
                if(((result == null || result.size() == 0) && data.size()>0)||
                        (result != null && result.size() != 0 &&result.size()<pageSize)){
                    mView.noMoreData();
                }

                // Nothing was returned and nothing is held, so the empty-list variant is used.
                if((result == null || result.size() == 0) && data.size()==0){
                    mView.noMoreData1();
                }
            }


            @Override
            public void onSuccess(SchoolNews schoolNews) {
                //预留
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                stopLoading(false);
                // Code 2200 is handled as an end of data rather than a failure: the current list
                // is rebound with no toast, and the page is not rolled back.
                if (2200 == code) {
                    mView.bindAdapter(data);
                    if(data.size()!=0){
                        mView.noMoreData();
                    }else{
                        mView.noMoreData1();
                    }
                } else {
                    mView.showToast(msg);
                    if (!ifClear) {
                        // Only load-more advanced the page, so only it is undone; if a request for
                        // page 3 fails, page returns to 2 and the next pull asks for 3 again.
                        mView.page--;
                    }
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
                // This is the same rollback as for a server error, so a network failure during
                // load-more does not skip a page.
                if (!ifClear) {
                    mView.page--;
                }
            }

        };

         model.getSchoolNews(callback, page, pageSize);
    }
    /**
     * Ends both the load-more and the refresh indicators, whichever gesture started the request.
     */
    private void stopLoading(boolean  success) {
        mView.stopload();
        mView.stopRefresh(success);
    }
}
