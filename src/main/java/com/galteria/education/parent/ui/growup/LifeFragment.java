/*
 * Shows a paged list of life records for the child or class picked in a spinner, fetched from a
 * web service and added one page at a time. onCreateView inflates and binds the layout, then
 * initData wires the list, pull-to-refresh and spinner and requests the first page. Every request
 * goes through loadData and returns to onFindListener. After a search or pull-to-refresh, both of
 * which set isRefresh and reset currentPage to 1, the response replaces the list; when the list
 * auto-loads the next page, the response is appended. The records live in dateList, which the base
 * class adapter reads.
 */
package com.galteria.education.parent.ui.growup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Classes;
import com.galteria.education.parent.model.Life;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.model.SpinnerItem;
import com.galteria.education.parent.model.Student;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.utils.DateUtil;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.LoadingFooter;
import com.pickerview.TimePopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LifeFragment extends LifeFragmentBase implements
		SwipeRefreshLayout.OnRefreshListener {
	@Bind(R.id.life_spin)
	protected Spinner spinner;
	@Bind(R.id.swipe_container)
	protected SwipeRefreshLayout swipe;
	@Bind(R.id.list)
	protected AutoLoadListView list;
	@Bind(R.id.sv_no_content)
	protected LinearLayout noContentLayout;

	/**
	 * Next page number to request. loadData sends the current value and then increments it, so
	 * starting from 1 the first request asks for page 1 and the next one for page 2.
	 */
	private int currentPage = 1;
	/**
	 * True while the next response should replace dateList instead of appending to it; the
	 * callback clears it once a successful page arrives.
	 */
	private boolean isRefresh = true;
	protected int delete;
	private List<Life> lifeList = new ArrayList<Life>();
	private TimePopupWindow pwTime;
	private TextView textView;

	@SuppressLint("ValidFragment")
	public LifeFragment(BaseApplication app, Activity act, Context ctx) {
		super(app, act, ctx);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_growup_life, container,
				false);
		ButterKnife.bind(this, mView);
		initData();
		return mView;
	}

	@Override
	protected void initData() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bun = new Bundle();
				// Takes the tapped record by position from dateList and passes it to the detail
				// activity as a parcelable under the key life.
				Life life = dateList.get(position);
				bun.putParcelable("life", life);
				startActivity(LifeStudentActivity.class, bun);
			}
		});
		list.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
			@Override
			public void onLoadNext() {
				// Passes false so paging shows no loading dialog; because isRefresh has normally
				// been cleared by then, the result is appended.
				loadData(false);
			}
		});
		// The spinner has to be filled before the loadData call at the end, because loadData makes
		// no request while the spinner has no entries.
		initSpinner();
		swipe.setOnRefreshListener(this);
		swipe.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		mAdapter = new ListAdapter();
		list.setAdapter(mAdapter);

		pwTime = new TimePopupWindow(getActivity(), TimePopupWindow.Type.YEAR_MONTH_DAY);
		pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				textView.setText(date == null ? "" : DateUtil.date2String(date));
			}
		});
		mAdapter = new ListAdapter();
		list.setAdapter(mAdapter);
		loadData(true);
	}

	private void initSpinner() {
		SysUser user = Session.getUser();
		// User type 2 gets one entry per student, keyed by that student's class id and labelled
		// with the student's name; every other type gets one entry per class. An empty or missing
		// list only shows a toast and leaves the spinner without an adapter.
		if (user.getUserTypeId() == 2) {
			List<Student> students = user.getStudentList();
			if (students == null || students.size() == 0) {
				showCustomToast("获取小孩信息出错，请重试");
			} else {
				ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
				for (Student stu : students) {
					SpinnerItem item = new SpinnerItem(stu.getClassesId(),
							stu.getStudentName());
					items.add(item);
				}

				ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
						BaseApplication.getInstance(), R.layout.spinner_item,
						R.id.spinner_text, items);
				spinner.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// Selects the first entry without animation so the initial request targets it.
				spinner.setSelection(0, false);
			}
		} else {
			List<Classes> classes = user.getClassesList();
			if (classes == null || classes.size() == 0) {
				showCustomToast("获取班级信息出错，请重试");
			} else {
				ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
				for (Classes cla : classes) {
					SpinnerItem item = new SpinnerItem(cla.getClassesId(),
							cla.getClassesName());
					items.add(item);
				}

				ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
						BaseApplication.getInstance(), R.layout.spinner_item,
						R.id.spinner_text, items);
				spinner.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				spinner.setSelection(0, false);
			}
		}
	}

	/**
	 * Requests page currentPage for the selected spinner entry; showLoad decides whether a loading
	 * dialog appears, and the callback dismisses it. With no spinner entries, no request is made
	 * and only a toast appears.
	 */
	private void loadData(boolean showLoad) {
		if (spinner.getAdapter() != null
				&& spinner.getAdapter().getCount() != 0) {
			if (showLoad) {
				showLoadingDialog();
			}
			requestWebService("LifeSketchServiceImpl",
					"findLifeSketchListByClassesId", new Object[] {
							getSelSpinnerVal(spinner), currentPage++, BaseConstant.PAGESIZE },
					onFindListener);
			// Hides the empty view while the request is pending; the callback shows it again if
			// the first page comes back empty.
			noContentLayout.setVisibility(View.GONE);
		} else {
			showCustomToast("获取班级信息出错");
		}
	}

	@OnClick(R.id.life_search)
	protected void click(View v) {
		switch (v.getId()) {
		case R.id.life_search:
			// Search restarts from page 1 with a dialog and replaces the current list.
			isRefresh = true;
			currentPage = 1;
			loadData(true);
			break;
		default:
			break;
		}
	}

	protected void loadLifeRecords(List<Life> newList) {
		// a page holds 10 entries; fewer means the last page was reached
		if (newList.size() < BaseConstant.PAGESIZE) {
			list.setState(LoadingFooter.State.TheEnd);
		} else {
			list.setState(LoadingFooter.State.Idle);
		}
		// Always appends; replacing works by the callback clearing dateList before this call.
		dateList.addAll(newList);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Handles each page response. States -1 and 0 show a network error, and state 1 parses the
	 * JSON into a Result of Life records. A null result or the text null leaves the list
	 * unchanged, and every state stops the swipe indicator.
	 */
	private BaseWebservice.OnCallbackListener onFindListener = new BaseWebservice.OnCallbackListener() {
		@Override
		public void onCallback(Object result, int state) {
			dismissLoadingDialog();
			swipe.setRefreshing(false);
			switch (state) {
			case -1:
				showCustomToast("网络连接失败");
				break;
			case 0:
				showCustomToast("网络连接失败");
				break;
			case 1:
				try {
					if (result != null && !result.equals("null")) {
						JSONObject jo = new JSONObject(result.toString());
						Type typeOfDest = new TypeToken<List<Life>>() {
						}.getType();
						Result<Life> lifeInfo = WebserviceTools.getBeanList(jo,
								typeOfDest, false);
						if (lifeInfo.isSuccess()) {
							ArrayList<Life> records = lifeInfo
									.getData();
							// Saved because isRefresh is cleared just below, but it is still
							// needed to tell whether an empty page means there is no content at
							// all.
							boolean wasRefresh = isRefresh;
							if (isRefresh) {
								list.setVisibility(View.VISIBLE);
								noContentLayout.setVisibility(View.GONE);
								dateList.clear();
								isRefresh = false;
							}

							// An empty first page shows the no-content view. An empty later page
							// goes to loadLifeRecords, which marks the list as ended.
							if (Tools.isEmpty(records) && wasRefresh) {
								noContentLayout
										.setVisibility(View.VISIBLE);
								dateList.clear();
								mAdapter.notifyDataSetChanged();
							} else {
								// 解析内容
								loadLifeRecords(records);
							}
						} else {
							// For a failed result, the server's message is shown, or a generic one
							// when that message is empty.
							if (Tools.isEmpty(lifeInfo.getMessage())) {
								showCustomToast("加载信息出错，请稍后再试");
							} else {
								showCustomToast(lifeInfo.getMessage());
							}
						}
					}
				} catch (Exception e) {
					// A parse failure only closes the dialog and leaves the list as it was.
					dismissLoadingDialog();
				}
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		isRefresh = true;
		currentPage = 1;
		loadData(false);
	}
}
