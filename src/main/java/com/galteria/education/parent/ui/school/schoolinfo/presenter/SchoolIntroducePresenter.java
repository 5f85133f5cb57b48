/*
 * Asks ManagerModel for school information and passes a non-null result to the activity's
 * loadSchoolInfo. Every single-object callback dismisses the loading indicator, and the list
 * callback does nothing. Server and network errors show no message. onDestroy cancels any
 * outstanding model requests.
 */
package com.galteria.education.parent.ui.school.schoolinfo.presenter;

import com.galteria.education.parent.bean.SchoolIntroduce;
import com.galteria.education.parent.ui.school.schoolinfo.SchoolIntroduceActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ManagerModel;

import java.util.List;

public class SchoolIntroducePresenter extends PresenterImpl<SchoolIntroduceActivity>{

    private ManagerModel model = new ManagerModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }


    public void getSchoolInfo() {
        schoolInfoFromServer();
    }


    private void schoolInfoFromServer() {
        Callback<SchoolIntroduce> callback = new Callback<SchoolIntroduce>() {
            @Override
            public void onSuccess(SchoolIntroduce result) {
                mView.dismissLoading();
                // A null result only dismisses loading and leaves the screen as it was.
                if ( result != null ){
                    mView.loadSchoolInfo( result);
                }
            }

            @Override
            public void onSuccess(List<SchoolIntroduce> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                // The error code and message are ignored; the user sees only the indicator go
                // away.
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };

         model.getSchoolInfo(callback);
          mView.showLoading();

    }

    }
