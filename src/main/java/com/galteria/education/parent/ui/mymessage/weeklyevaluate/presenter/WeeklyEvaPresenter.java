/*
 * Loads one student's weekly evaluations page by page into the public data list that the view's
 * adapter shows. getWeeklyEva reads the date range from the view, and WeeklyEvaFromServer requests
 * the page from MessageModel. The callback either replaces data (ifClear) or appends to it, then
 * tells the view whether more pages exist. Pending requests are cancelled in onDestroy.
 */
package com.galteria.education.parent.ui.mymessage.weeklyevaluate.presenter;

import com.galteria.education.parent.bean.WeeklyEva;
import com.galteria.education.parent.ui.mymessage.weeklyevaluate.WeeklyEvaluationActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周评语
 * 
 */
public class WeeklyEvaPresenter extends PresenterImpl<WeeklyEvaluationActivity> {
	MessageModel model = new MessageModel();
	public List<WeeklyEva> data = new ArrayList<WeeklyEva>();
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		model.cancelAllRequest();
	}
	
	public void getWeeklyEva(int studentId, int page, int pageSize, boolean ifClear){
		// Both getters must return non-null strings, because equals is called on them later; an
		// empty string means no bound and is sent to the model as null.
		String beginTime = mView.getBeginTime();
		String endTime = mView.getEndTime();
		WeeklyEvaFromServer(studentId, beginTime, endTime, page, pageSize, ifClear);
	}
	
	private void WeeklyEvaFromServer(int studentId, String beginTime, String endTime, final int page, final int pageSize, final boolean ifClear) {
		mView.showLoading();
		Callback<WeeklyEva> callback = new Callback<WeeklyEva>() {
			@Override
			public void onSuccess(WeeklyEva info) {
			}
			@Override
			public void onSuccess(List<WeeklyEva> result) {
				mView.dismissLoading();
				stopLoading(true);
				// A refresh that returns a null result matches neither branch, so data and the
				// adapter stay as they were.
				if (ifClear && result != null) {
					data.clear();
					if (result != null && result.size() > 0) {
						data.addAll(result);
					}
					mView.bindAdapter(data);
				} else if (result != null) {
					data.addAll(result);
					mView.mAdapter.notifyDataSetChanged();
				}
				// With pageSize 10: 10 rows calls hasdata; 4 rows calls noMoreData; 0 rows with
				// earlier rows kept calls noMoreData; 0 rows with nothing kept calls noMoreData1.
				if (result != null && result.size() == pageSize) {
					mView.hasdata();
				}
				if ((result == null || result.size() == 0) && data.size() > 0 || (result != null && result.size() != 0 && result.size() < pageSize)) {
					mView.noMoreData();
				}
				if ((result == null || result.size() == 0) && data.size() == 0) {
					mView.noMoreData1();
				}
			}
			@Override
			public void onServerError(int code, String msg) {
				// Only a failed load-more decrements the view's page counter by one; a failed
				// refresh leaves it unchanged.
				if (!ifClear) mView.page--;
				mView.dismissLoading();
				stopLoading(false);
				mView.showToast(msg);
			}
			@Override
			public void onHttpError(String msg) {
				if (!ifClear) mView.page--;
				mView.dismissLoading();
				stopLoading(false);
				mView.showToast("网络错误");
			}
		};
		if(beginTime.equals("")){
			beginTime = null;
		}
		if(endTime.equals("")){
			endTime = null;
		}
		model.getWeeklyEvaluation(beginTime, endTime, studentId, page, pageSize, callback);
	}
	
	private void stopLoading(boolean b) {
		mView.stopload();
		mView.stopRefresh(b);
	}
	
}
