/*
 * Loads the students of a class for the bound view and keeps the latest non-empty list in the
 * public data field. getStuList shows a loading state and hands a callback to the model; each
 * list, server-error or HTTP-error outcome first dismisses loading and stops the refresh, then
 * binds the list or shows a toast. onDestroy runs the parent teardown and then calls the model's
 * cancelAllRequest.
 */
package com.galteria.education.parent.ui.presenter.messagepresenter;

import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.ui.mymessage.healthrecord.StudentListActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class StudentListPresenter  extends PresenterImpl<StudentListActivity> {

    /**
     * One model per presenter; getStuList sends its requests through it, and onDestroy cancels
     * them through it.
     */
    MessageModel model = new MessageModel();
    public List<Student> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getStuList(int classesId){
        mView.showLoading();
        Callback<Student> callback = new Callback<Student>() {
            @Override
            public void onSuccess(Student result) {

            }

            @Override
            public void onSuccess(List<Student> result) {
                mView.dismissLoading();
                mView.stopRefresh();
                // data is replaced only when the result has at least one student; a null or empty
                // result keeps the previous students and shows only a toast.
                if (result != null&&result.size()>0){
                    data.clear();
                    data.addAll(result);
                    mView.bindAdapter(result);
                }else{
                    mView.showToast("该班级没有学生");
                }
            }

            @Override
            public void onServerError(int flag, String content) {
                mView.dismissLoading();
                mView.stopRefresh();
                mView.showToast(content);
            }

            @Override
            public void onHttpError(String error) {
                mView.dismissLoading();
                mView.stopRefresh();
                mView.showToast("网络错误");
            }
        };
        model.getStuList(classesId,callback);
    }

}
