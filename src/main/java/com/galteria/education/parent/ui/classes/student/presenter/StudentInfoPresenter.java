/*
 * Fetches one student's details into a StudentInfoActivity and uploads edits made there. getData
 * passes the id to a StudentModel and hands the returned bean to updateUI. upLoadInfo sends the
 * edited bean; on success it shows a toast and calls setFalse on the view, and each failure shows
 * its own toast.
 */
package com.galteria.education.parent.ui.classes.student.presenter;

import android.util.Log;

import com.galteria.education.parent.bean.StudentInfoBean;
import com.galteria.education.parent.ui.classes.student.StudentInfoActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.StudentModel;

import java.util.List;

public class StudentInfoPresenter extends PresenterImpl<StudentInfoActivity> {
    StudentModel model = new StudentModel();

    public StudentInfoPresenter() {
    }

    public void getData(String studentId) {
        // The info arrives through the single-object onSuccess; failures close the loading dialog,
        // are logged, and the screen keeps its current contents.
        Callback<StudentInfoBean> callback = new Callback<StudentInfoBean>() {
            @Override
            public void onSuccess(StudentInfoBean bean) {
                mView.updateUI(bean);
            }

            // The info endpoint answers through the single-object overload, so a list reply does
            // nothing.
            @Override
            public void onSuccess(List<StudentInfoBean> result) {
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                Log.e(TAG, "onServerError: " + msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                Log.e(TAG, "onHttpError: " + msg);
            }
        };
        model.getStudentInfoById(studentId, callback);
    }

    public void upLoadInfo(StudentInfoBean bean) {
        // A raw Callback is used because the response body is not read, only whether the call
        // succeeded.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object response) {
                mView.showToast("修改成功");
                // setFalse runs only after a successful upload, never after either failure.
                mView.setFalse();
            }

            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onServerError(int code, String msg) {
                // The toast texts differ only by the "se" or "he" suffix, which tells a server
                // error from an HTTP error.
                mView.showToast("修改失败se");

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("修改失败he");
            }
        };
        model.upStuInfo(bean, callback);
    }
}
