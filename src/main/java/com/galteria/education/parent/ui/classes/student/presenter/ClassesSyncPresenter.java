/*
 * Loads the signed-in user's classes, loads the students of a chosen class, and deletes students,
 * reporting each result to a ClassesSyncCourseActivity view. Each public method builds an
 * anonymous Callback and hands it, with an id, to the one shared ClassModel. The callback then
 * drives the view: it closes loading, binds the class list, refreshes the student list or asks for
 * a reload. onDestroy cancels the model's requests after the parent teardown runs.
 */
package com.galteria.education.parent.ui.classes.student.presenter;

import android.util.Log;

import com.galteria.education.parent.bean.Classes;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.ui.classes.student.ClassesSyncCourseActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;
import com.galteria.education.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

public class ClassesSyncPresenter extends PresenterImpl<ClassesSyncCourseActivity> {
    /**
     * One model instance serves every request from this presenter, so onDestroy can cancel all of
     * them through it.
     */
    ClassModel model = new ClassModel();
    public List<Classes> data = new ArrayList<>();

    public ClassesSyncPresenter() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the parent's teardown and cancels whatever requests the model still holds.
        model.cancelAllRequest();
    }

    public void getClassesList() {
        // The id sent as teacherId is the userId from the stored user information.
        classesListFromServer(ShareData.getUserInformation().user.userId);
    }

    private void classesListFromServer(int teacherId) {
        Callback<Classes> callback = new Callback<Classes>() {
            @Override
            public void onSuccess(Classes classes) {
                // The class list is expected through the list overload, so this single-object
                // overload only logs.
                Log.e("ramon", "原则上不该出现");
            }

            @Override
            public void onSuccess(List<Classes> result) {
                Log.e("ramon", "list suc");
                mView.dismissLoading();
                // On a null or empty list the loading dialog closes but bindAdapter is not called,
                // so the view keeps what it already shows.
                if (result == null || result.size() == 0) {
                } else {
                    mView.bindAdapter(result);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                Log.e("ramon", "server error " + msg);
                // Server and HTTP failures are only logged and close the loading dialog, and no
                // error reaches the user.
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                Log.e("ramon", "http error " + msg);
                mView.dismissLoading();
            }
        };
        model.getClaeesList(teacherId, callback);
    }

    public void getStudentListById(String classId) {
        // The refresh indicator starts here; every answer, failures too, stops it.
        mView.startRefulsh();
        Callback<Student> studentCallback = new Callback<Student>() {
            @Override
            public void onSuccess(Student student) {
                Log.e("ramon", "原则上不该出现");
            }

            @Override
            public void onSuccess(List<Student> result) {
                Log.e("ramon", "studentsList suc");
                mView.dismissLoading();
                // Each student is logged one by one before the whole list is handed to the view.
                for (int i = 0; i < result.size(); i++) {
                    Student stu = result.get(i);
                    Log.e(TAG, stu.toString());
                }
                // The list is refreshed first and the refresh indicator is stopped afterwards.
                mView.refulshStudent(result);
                mView.stopRefush();
            }

            @Override
            public void onServerError(int code, String msg) {
                Log.e("ramon", "stus server error " + msg);
                mView.dismissLoading();
                mView.stopRefush();
            }

            @Override
            public void onHttpError(String msg) {
                Log.e("ramon", "stus http error " + msg);
                mView.dismissLoading();
                mView.stopRefush();
            }
        };
        model.getStudentsById(classId, studentCallback);
    }

    public void deleteStu(String stuId) {
        // The outcome of a delete is logged; on success the shown class is loaded again, so the
        // deleted student leaves the list.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object response) {
                Log.e(TAG, "onSuccess: delete");
                mView.fulsh();
            }

            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onServerError(int code, String msg) {
                // Delete failures are only logged, and the view is neither reloaded nor told.
                Log.e("ramon", "se");
            }

            @Override
            public void onHttpError(String msg) {
                Log.e(TAG, "onHttpError:");
            }
        };
        model.deleteStudent(stuId, callback);
    }

}
