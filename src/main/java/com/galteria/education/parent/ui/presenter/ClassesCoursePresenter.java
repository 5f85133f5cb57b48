/*
 * Loads pages of course entries for ClassesCourseDetailActivity from ClassModel into the public
 * data list, using the ChildBook bean for each entry. getClassesCourse passes type, page and
 * pageSize straight through. The callback clears and rebinds on a refresh or appends on a
 * load-more, then signals whether another page is available. Pending requests are cancelled in
 * onDestroy.
 */
package com.galteria.education.parent.ui.presenter;

import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.ui.classes.ClassesCourseDetailActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassesCoursePresenter extends PresenterImpl<ClassesCourseDetailActivity> {
	private ClassModel model = new ClassModel();
	public List<ChildBook> data = new ArrayList<ChildBook>();

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.cancelAllRequest();
	}
	
	public void getClassesCourse(final int type, final int page, final int pageSize, final boolean ifClear) {
		classesCourseFromServer(type, page, pageSize, ifClear);
    }

	private void classesCourseFromServer(int type, final int page, final int pageSize, final boolean ifClear) {
		mView.showLoading();
		Callback<ChildBook> callback = new Callback<ChildBook>() {
			@Override
			public void onSuccess(ChildBook classesCourse) {
			}
			@Override
			public void onSuccess(List<ChildBook> result) {
				mView.dismissLoading();
				stopLoading(true);
				// A refresh always empties data and rebinds, so a null or empty result leaves an
				// empty list on screen.
				if (ifClear) {
					data.clear();
					if (result != null && result.size() > 0) {
						data.addAll(result);
					}
					mView.bindAdapter(data);
				} else if (result != null) {
					data.addAll(result);
				}
				if (result != null && result.size() == pageSize) {
					mView.hasdata();
				}
				// noMoreData fires when a page comes back short but non-empty, such as 3 of 10, or
				// when an empty page follows rows already held; noMoreData1 fires only when
				// nothing is held at all.
				if ((result == null || result.size() == 0) && data.size() > 0 || (result != null && result.size() != 0 && result.size() < pageSize)) {
					mView.noMoreData();
				}
				if ((result == null || result.size() == 0) && data.size() == 0) {
					mView.noMoreData1();
				}
			}
			@Override
			public void onServerError(int code, String msg) {
				// Errors stop the refresh with false and show the message text as given; data is
				// left untouched.
				stopLoading(false);
				mView.dismissLoading();
				mView.showToast(msg);
			}
			@Override
			public void onHttpError(String msg) {
				stopLoading(false);
				mView.dismissLoading();
				mView.showToast(msg);
			}
		};
		model.getClassesCourse(type, page, pageSize, callback);
	}

	private void stopLoading(boolean b) {
		mView.stopload();
		mView.stopRefresh(b);
	}
}
