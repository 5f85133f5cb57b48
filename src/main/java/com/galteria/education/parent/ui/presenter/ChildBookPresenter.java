/*
 * Loads a paged list of ChildBook items into the public data list shown by the view, choosing one
 * of three EarlyEducationModel calls from an index value. getChildBook passes straight to
 * childBookFromServer, which shows loading, builds a callback and hands it to getDataByIndex. The
 * callback refreshes or appends, then signals whether more pages remain. Pending requests are
 * cancelled in onDestroy.
 */
package com.galteria.education.parent.ui.presenter;

import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.ui.earlyeducation.ChildBookActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.EarlyEducationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童读物Presenter
 * 
 */
public class ChildBookPresenter extends PresenterImpl<ChildBookActivity> {
	private EarlyEducationModel model = new EarlyEducationModel();
	public List<ChildBook> data = new ArrayList<ChildBook>();

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.cancelAllRequest();
	}
	
	public void getChildBook(final int index, final int page, final int pageSize, final boolean ifClear) {
		childBookFromServer(index, page, pageSize, ifClear);
    }

	private void childBookFromServer(final int index, final int page, final int pageSize, final boolean ifClear) {
		mView.showLoading();
		Callback<ChildBook> callback = new Callback<ChildBook>() {
			@Override
			public void onSuccess(ChildBook info) {
			}
			@Override
			public void onSuccess(List<ChildBook> result) {
				mView.dismissLoading();
				stopLoading(true);
				// On a refresh the list is cleared and rebound even when the result is null or
				// empty, so the view then shows an empty list.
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
				// With pageSize 20, a result of 7 rows calls noMoreData and a result of 20 rows
				// calls hasdata.
				if ((result == null || result.size() == 0) && data.size() > 0 || (result != null && result.size() != 0 && result.size() < pageSize)) {
					mView.noMoreData();
				}
				if ((result == null || result.size() == 0) && data.size() == 0) {
					mView.noMoreData1();
				}
			}
			@Override
			public void onServerError(int code, String msg) {
				mView.dismissLoading();
				stopLoading(false);
				// Only a failed load-more calls loadMoreFailed; a failed refresh just stops the
				// indicators and shows the message.
				if (!ifClear) mView.loadMoreFailed();
				mView.showToast(msg);
			}
			@Override
			public void onHttpError(String msg) {
				mView.dismissLoading();
				stopLoading(false);
				if (!ifClear) mView.loadMoreFailed();
				mView.showToast("网络错误");
			}
		};
		getDataByIndex(index, page, pageSize, callback);
	}
	private void stopLoading(boolean b) {
		mView.stopload();
		mView.stopRefresh(b);
	}

	private void getDataByIndex(final int index, final int page, final int pageSize, Callback<ChildBook> callback) {
		// 98 and 64 each pick their own model call; every other index, including 0 and negative
		// values, falls back to getStories.
		switch (index) {
		case 98:
			model.getChildBook(page, pageSize, callback);
			break;
		case 64:
			model.getJinchengPlayGround(page, pageSize, callback);
			break;
		default:
			model.getStories(page, pageSize, callback);
			break;
		}
	}
}
