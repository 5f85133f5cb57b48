/*
 * Loads one school news item by id for the details screen. Each request shows the loading
 * indicator, asks SchoolModel for the item, and every callback hides the indicator again. Only a
 * non-null single-item result reaches the view through setnews. A list result or a server error
 * changes nothing else on screen, and a network error shows a toast. onDestroy cancels the model's
 * outstanding requests.
 */
package com.galteria.education.parent.ui.school.schoolnotice.presenter;

import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolNewsDetailsPresenter extends PresenterImpl<SchoolNewsDetailsActivity> {

    private SchoolModel model = new SchoolModel();
    public ArrayList<SchoolNews> data = new ArrayList<SchoolNews>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each callback calls into mView, so requests are cancelled together with the presenter.
        model.cancelAllRequest();
    }

    public void getNewsID(String NoticeId){
        newsFromServer(NoticeId);
    }

    private void newsFromServer(String NoticeId) {
        mView.showLoading();
        Callback<SchoolNews> callback = new Callback<SchoolNews>() {

            @Override
            public void onSuccess(List<SchoolNews> result) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(SchoolNews schoolNews) {
                mView.dismissLoading();
                 // A null item only hides the loading indicator, and the screen keeps whatever it
                 // already showed.
                 if(null!=schoolNews){
                     mView.setnews(schoolNews);
                 }
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast("网络错误");
            }

        };

         model.getSchoolNewsId(callback, NoticeId);
    }
}
