/*
 * Fetches all homework for one class in a single request and hands it to the view.
 * getClassesHomework asks ClassModel for page 1 with a page size of 1000. On success the public
 * data list is replaced with the result, and the adapter is bound to the result list itself.
 */
package com.galteria.education.parent.ui.presenter;

import com.galteria.education.parent.bean.Homework;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassesHomeworkPresenter extends PresenterImpl<ClassesHomeworkActivity> {
	private ClassModel model = new ClassModel();
	public List<Homework> data = new ArrayList<Homework>();

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.cancelAllRequest();
	}
	
	public void getClassesHomework(int classesId){
		ClassesHomeworkFromServer(classesId);
	}
	
	private void ClassesHomeworkFromServer(int classesId){
		mView.showLoading();
		Callback<Homework> callback = new Callback<Homework>() {
			@Override
			public void onSuccess(Homework info) {
			}
			@Override
			public void onSuccess(List<Homework> result) {
				mView.dismissLoading();
				// The result must be non-null here, because it is passed directly to addAll and
				// bindAdapter.
				data.clear();
				data.addAll(result);
				mView.bindAdapter(result);
			}
			@Override
			public void onServerError(int code, String msg) {
				// Failures only hide the loading indicator; no message reaches the user and data
				// keeps its earlier contents.
				mView.dismissLoading();
			}
			@Override
			public void onHttpError(String msg) {
				mView.dismissLoading();
			}
		};
		model.getClassesHomework(classesId, 1, 1000, callback);
	}
}
