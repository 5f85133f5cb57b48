/*
 * Loads the Food list for the current date from SchoolModel and sends the outcome to the activity.
 * The data list collects results across pages: a clearing request replaces it and a load-more
 * request adds to it, and the whole list is rebound each time. The size of each page is then
 * checked against pageSize to turn load-more on or off. Error code 2200 is treated as an empty
 * page. Other errors show a toast and, for load-more, move the activity's page back by one.
 * onDestroy cancels the model's requests.
 */
package com.galteria.education.parent.ui.school.schoolfood.presenter;

import com.galteria.education.parent.bean.Food;
import com.galteria.education.parent.ui.school.schoolfood.SchoolDailyFoodActivity;
import com.galteria.education.parent.utils.DateUtil;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchoolDailyFoodPresenter extends PresenterImpl<SchoolDailyFoodActivity> {
    private SchoolModel model = new SchoolModel();
    /**
     * Holds every page loaded since the last clearing request.
     */
    public List<Food> data = new ArrayList<>() ;



    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }


    public void getFoodList(int page, int pageSize,boolean isclear) {
        // The date always comes from DateUtil.getCurrentDate; callers choose only the page and its
        // size.
        getFoodListToServer(DateUtil.getCurrentDate(),page,pageSize,isclear);
    }


    private void getFoodListToServer(String date, int page ,final int pageSize,final boolean ifClear) {
        // Every failure or list-success path below dismisses this loading state.
        mView.showLoading();
        Callback<Food> callback = new Callback<Food>() {
            @Override
            public void onSuccess(Food result) {
            }

            @Override
            public void onSuccess(List<Food> result) {
                mView.dismissLoading();
                // Ends both the refresh and the load-more indicators, whichever one started the
                // request.
                stopLoading(true);
                if (ifClear){
                    data.clear();//清理掉重新加载；
                    if (result != null && result.size() > 0) {
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                }else {
                    if (result != null) {
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                }

                // With pageSize 10: 10 results call hasdata, 4 results call noMoreData, and 0
                // results call noMoreData if rows are already held or noMoreData1 if none are.
                if (result != null && result.size() == pageSize) {
                    mView.hasdata();
                }
                if ((result == null || result.size() == 0) && data.size() > 0 || (result != null && result.size() != 0) && result.size() < pageSize) {
                    mView.noMoreData();
                }
                if ((result == null || (result != null && result.size() == 0)) && data.size()  == 0) {
                    mView.noMoreData1();
                }

            }


            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                stopLoading(false);
                // Handled like an empty page: the current list is rebound and load-more is turned
                // off, and page is left unchanged.
                if (code ==  2200){
                    mView.bindAdapter(data);
                    if (data.size() != 0) {
                        mView.noMoreData();
                    } else {
                        mView.noMoreData1();
                    }
                }else {
                    mView.showToast(msg);
                    // Only load-more requests move page back, since a clearing request always uses
                    // page 1.
                    if (!ifClear) {
                        mView.page--;
                    }
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
                if (!ifClear) {
                    mView.page--;
                }
            }
        };

        model.getFoodList(date,page,pageSize,callback);
    }


private void stopLoading(boolean isSuccess) {
        mView.stopload();
        mView.stopRefresh(isSuccess);
    }
    /**
     * Makes a new SimpleDateFormat on each call, because that class must not be shared between
     * threads without locking.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
