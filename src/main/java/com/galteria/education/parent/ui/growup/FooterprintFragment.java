/*
 * Lists footprint entries for the entry picked in a spinner, as a paged list with pull-to-refresh
 * and a search button. onCreateView inflates and binds the layout. initData then fills the spinner
 * from the session user, wires item clicks, load-next and refresh, and requests page 1. Each
 * request rereads the spinner into studentId or classId, sends studentId with an empty time and
 * the next page number, and then advances that number. The callback replaces or appends rows in
 * the inherited lifeList, which the inherited adapter renders.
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
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.LoadingFooter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 成长足记fragment
 *
 */
@SuppressLint("ValidFragment")
public class FooterprintFragment extends FooterprintFragmentBase implements SwipeRefreshLayout.OnRefreshListener
{
	@Bind(R.id.swipe_container)
	protected SwipeRefreshLayout swipe;
	@Bind(R.id.list)
	protected AutoLoadListView list;
	@Bind(R.id.sv_no_content)
	protected LinearLayout noContentLayout;
	@Bind(R.id.footerprint_spin)
	protected Spinner spinner;
	
	private String classId;
	private String studentId;
	/**
	 * Next page to request; it is advanced after each send and set back to 1 by refresh and
	 * search.
	 */
	private int currentPage = 1;
	/**
	 * While true, the next non-empty reply replaces the rows; it is cleared once such a reply is
	 * applied.
	 */
	private boolean isRefresh = true;

	@SuppressLint("ValidFragment")
	public FooterprintFragment(BaseApplication application, Activity context,
			Context mContext)
	{
		super(application, context, mContext);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_growup_footerprint, container, false);
		ButterKnife.bind(this, mView);
		initData();
		return mView;
	}
	
	@Override
	protected void initData()
	{
		// The spinner is filled first, so the first request can read its selection.
		initSpinner();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Bundle bundle = new Bundle();
				Life life = lifeList.get(position);
				bundle.putParcelable("life", life);
				// Tapping a row opens the detail screen with that Life, whose student id and time
				// drive the detail request.
				startActivity(FooterprintDetailActivity.class, bundle);
			}
		});
		
		list.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
			@Override
			public void onLoadNext()
			{
				// Paging and pull-to-refresh pass false because the footer or the swipe indicator
				// already shows progress.
				loadData(false);
			}
		});
	
		swipe.setOnRefreshListener(this);
        swipe.setColorScheme(android.R.color.holo_blue_light,  
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mAdapter = new ListAdapter();
		list.setAdapter(mAdapter);
		loadData(true);
	}

	@OnClick(R.id.footerprint_search)
	protected void click(View view)
	{
		switch (view.getId())
		{
		case R.id.footerprint_search:
			// Search acts like a refresh with the dialog: it returns to page 1 and replaces the
			// rows for the current spinner entry.
			isRefresh = true;
			currentPage = 1;
			loadData(true);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 加载数据
	 */
	private void loadData(boolean showLoad)
	{
		initLoad();
		if(showLoad)
		showLoadingDialog();
		// Only studentId goes out, with an empty time; for a user whose type is not 2, initLoad
		// sets studentId to an empty string. Post-increment sends 1 on the first call and 2 on the
		// next.
		requestWebService("FootprintServiceImpl", "findFootprintByStudentIdAndTime", new Object[]{studentId, "",
				currentPage++, BaseConstant.PAGESIZE}, onFindFootprintListener);
	}

	
	/**
	 * 初始化加载数据，筛选类型
	 */
	private void initLoad()
	{
		SysUser user = Session.getUser();
        // User type 2 reads the selection as a student id, and any other type reads it as a class
        // id; the other id is emptied.
        if(user.getUserTypeId()==2)
        {
        	classId = "";
        	studentId = getSelSpinnerVal(spinner);
        }else{
        	studentId = "";
        	classId = getSelSpinnerVal(spinner);
        }
		
	}
	
	/**
	 * spinner数据加载
	 */
	private void initSpinner()
	{
		SysUser user = Session.getUser();
        if(user.getUserTypeId()==2)// 家长
        {
        	List<Student> students = user.getStudentList();
        	ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
        	// With no students the spinner gets no adapter, and the method stops after a toast.
        	if(students == null || students.size() == 0)
        	{
        		showCustomToast("获取小孩信息出错，请重试");
        		return;
        	}
        	
        	for (Student stu : students)
			{
				// Each item pairs the student id with the name shown in the spinner.
				SpinnerItem item = new SpinnerItem(stu.getStudentId(), stu.getStudentName());
				items.add(item);
			}
        	
        	ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                    BaseApplication.getInstance(), R.layout.spinner_item,
                    R.id.spinner_text, items);
            spinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Selecting position 0 without animation makes the first entry the default before any
            // request.
            spinner.setSelection(0, false);
            studentId = getSelSpinnerVal(spinner);
        }else// 老师
        {
        	List<Classes> classes = user.getClassesList();
        	// With no classes the spinner stays empty, and the method stops after a toast.
        	if(classes == null || classes.size() ==0)
        	{
        		showCustomToast("获取班级信息出错，请重试");
        		return;
        	}
        	ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
        	for (Classes cla : classes)
			{
				SpinnerItem item = new SpinnerItem(cla.getClassesId(), cla.getClassesName());
				items.add(item);
			}
        	
        	ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                    BaseApplication.getInstance(), R.layout.spinner_item,
                    R.id.spinner_text, items);
            spinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            spinner.setSelection(0, false);
            classId = getSelSpinnerVal(spinner);
        }
	}

	/**
	 * 足迹列表回调
	 */
	private BaseWebservice.OnCallbackListener onFindFootprintListener = new BaseWebservice.OnCallbackListener()
	{
		@Override
		public void onCallback(Object result, int state)
		{
			// Both indicators are cleared first, so any outcome stops the dialog and the swipe
			// animation.
			dismissLoadingDialog();
			swipe.setRefreshing(false);
			switch (state)
			{
			case 1: // 成功
				try {
					// A null result or the text null leaves the rows as they are.
					if (result != null && !result.equals("null"))
					{
						JSONObject jo = new JSONObject(result.toString());
						Type typeOfDest = new TypeToken<List<Life>>()
						{
						}.getType();
						Result<Life> footprintInfo = WebserviceTools.getBeanList(jo,
								typeOfDest, false);
						if (footprintInfo.isSuccess()) 
						{
							// 加载列表
							ArrayList<Life> life = footprintInfo.getData();
							// An empty reply on a refresh shows the empty-state layout and clears
							// the rows; the break leaves the switch, so isRefresh stays true.
							if(Tools.isEmpty(life) && isRefresh)
							{
								noContentLayout.setVisibility(View.VISIBLE);
								lifeList.clear();
								mAdapter.notifyDataSetChanged();
								break;
							}
							// The first non-empty reply of a refresh drops the old rows and clears
							// isRefresh, so later pages append.
							if(isRefresh)
							{
								list.setVisibility(View.VISIBLE);
								noContentLayout.setVisibility(View.GONE);
								lifeList.clear();
								isRefresh = false;
							}
							loadFootprints(life);
						}else {
							 if (Tools.isEmpty(footprintInfo.getMessage()))
								 showCustomToast("加载信息出错，请稍后再试");
				                else
				                	showCustomToast(footprintInfo.getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					dismissLoadingDialog();
				}
				break;
			// States -1 and 0 show the same network failure message; any other state shows
			// nothing.
			case -1:
				dismissLoadingDialog();
				showCustomToast("网络连接失败");
				break;
			case 0:
				dismissLoadingDialog();
				showCustomToast("网络连接失败");
				break;
			default:
				dismissLoadingDialog();
				// 失败
				break;
			}
		}
	};
	/**
	 * 加载足迹列表
	 * 
	 * @param life
	 */
	protected void loadFootprints(List<Life> life)
	{
		// Fewer rows than PAGESIZE marks the end. A full page keeps the footer idle so the next
		// scroll requests again, and an empty later page then ends it.
		if(life.size()<BaseConstant.PAGESIZE)
		{
			list.setState(LoadingFooter.State.TheEnd);
		}else
		{
			list.setState(LoadingFooter.State.Idle);
		}
		lifeList.addAll(life);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onRefresh()
	{
		isRefresh = true;
		currentPage = 1;
		loadData(false);
	}
	
}
