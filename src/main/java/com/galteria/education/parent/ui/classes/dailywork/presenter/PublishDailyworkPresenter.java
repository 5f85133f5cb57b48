/*
 * Publishes a daily work for a class. It reads the title and content from the activity, validates
 * them and sends them through ClassModel, and it closes the screen via back only when the
 * single-object success arrives.
 */
package com.galteria.education.parent.ui.classes.dailywork.presenter;

import com.galteria.education.parent.ui.classes.dailywork.PublishDailyworkActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.List;

public class PublishDailyworkPresenter extends PresenterImpl<PublishDailyworkActivity> {

    /**
     * Kept for the presenter's lifetime so that onDestroy can cancel any publish still in flight.
     */
    ClassModel model = new ClassModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void publishDailywork(int classesId) {
        String newsTitle = mView.getTitla();
        String newsContent = mView.getContent();
        if (verify(newsTitle, newsContent)) {
            mView.showLoading();
            Callback callback = new Callback() {
                @Override
                public void onSuccess(Object user) {
                    mView.dismissLoading();
                    mView.showToast("发布成功");
                    mView.back();
                }

                @Override
                public void onSuccess(List mList) {
                    mView.dismissLoading();
                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                    mView.showToast(msg);

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                }
            };
            // The arguments go in the order content, class id, title, matching the
            // publishDailywork call on ClassModel.
            model.publishDailywork(newsContent, classesId, newsTitle, callback);
        }
    }

    /**
     * Checks the title before the content and stops at the first empty one, so at most one toast
     * shows; text made only of spaces is not empty and passes.
     */
    private boolean verify(String newsTitle, String newsContent) {
        boolean result = true;
        if (newsTitle.equals("")) {
            mView.showToast("必须输入标题");
            result = false;
        } else if (newsContent.equals("")) {
            mView.showToast("必须输入内容");
            result = false;
        }
        return result;
    }
}
