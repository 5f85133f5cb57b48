/*
 * Shows the footprint entries for the student id and time taken from the Life passed in the
 * launching intent, as a paged list with pull-to-refresh. onCreate binds the views and calls
 * initData, which wires item clicks, load-next and refresh, and then starts the first request.
 * Each request rereads the intent, sends the current page number and advances it. The callback
 * then replaces or appends rows in lifeList, which the inner adapter renders after each
 * notifyDataSetChanged.
 */
package com.galteria.education.parent.ui.growup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Life;
import com.galteria.education.parent.model.Result;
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
 * 成长足记详情
 *
 */
@SuppressLint("ValidFragment")
public class FooterprintDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
	@Bind(R.id.swipe_container)
	protected SwipeRefreshLayout swipe;
	@Bind(R.id.list)
	protected AutoLoadListView list;
	@Bind(R.id.sv_no_content)
	protected LinearLayout noContentLayout;
	protected ListAdapter mAdapter;
	
	private String studentId;
	private String time;
	/**
	 * Page number sent with the next request; loadData advances it after sending, and onRefresh
	 * sets it back to 1.
	 */
	private int currentPage = 1;
	/**
	 * True until the first non-empty page of a load cycle arrives; while it is true, a reply
	 * replaces the rows instead of appending to them.
	 */
	private boolean isRefresh = true;
	protected List<Life> lifeList = new ArrayList<Life>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_footerprint_detial);
		ButterKnife.bind(this);
		initData();
	}

	@Override
	protected void initData()
	{
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Bundle bundle = new Bundle();
				// The position indexes lifeList directly, which holds the rows in the same order
				// the adapter shows them.
				Life life = lifeList.get(position);
				bundle.putParcelable("life", life);
				startActivity(LifeAddActivity.class, bundle);
			}
		});
		
		list.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
			@Override
			public void onLoadNext()
			{
				loadData();
			}
		});
	
		swipe.setOnRefreshListener(this);
        swipe.setColorScheme(android.R.color.holo_blue_light,  
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mAdapter = new ListAdapter();
		list.setAdapter(mAdapter);
		showLoadingDialog();
		loadData();
	}
	
	/**
	 * 加载数据
	 */
	private void loadData()
	{
		// The intent is read before each request, so studentId and time stay null if no life extra
		// was passed.
		initLoad();
		// Post-increment sends the current page and then advances it: the first call sends 1, and
		// the next load-next call sends 2.
		requestWebService("FootprintServiceImpl", "findFootprintByStudentIdAndTime", new Object[]{studentId, time,
				currentPage++, BaseConstant.PAGESIZE}, onFindFootprintListener);
	}
	
	/**
	 * 初始化加载数据，筛选类型
	 */
	private void initLoad()
	{
		Intent intent = getIntent();
		if(null == intent || null == intent.getExtras() || !intent.getExtras().containsKey("life"))
			return;
		Life life = intent.getParcelableExtra("life");
		studentId = life.getStudentId()+"";
		time = life.getTime();
	}
	/**
	 * 足迹列表回调
	 */
	private BaseWebservice.OnCallbackListener onFindFootprintListener = new BaseWebservice.OnCallbackListener()
	{
		@Override
		public void onCallback(Object result, int state)
		{
			// The dialog and the swipe indicator are cleared before any state is checked, so every
			// outcome stops both.
			dismissLoadingDialog();
			swipe.setRefreshing(false);
			switch (state)
			{
			case 1: // 成功
				try {
					// A null result or the literal text null is treated as nothing to show and
					// leaves the rows untouched.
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
							// An empty first page shows the no-content layout and clears the rows.
							// The break leaves the switch, so loadFootprints is skipped. An
							// empty later page falls through and marks the end instead.
							if(Tools.isEmpty(life) && isRefresh)
							{
								noContentLayout.setVisibility(View.VISIBLE);
								lifeList.clear();
								mAdapter.notifyDataSetChanged();
								break;
							}
							// Shows the list, hides the empty-state layout and drops the old rows;
							// clearing isRefresh here makes the following pages append.
							if(isRefresh)
							{
								list.setVisibility(View.VISIBLE);
								noContentLayout.setVisibility(View.GONE);
								lifeList.clear();
								isRefresh = false;
							}
							loadFootprints(life);
						}else {
							 // A failed reply shows the server message, or a generic load error
							 // when that message is empty.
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
			// States -1 and 0 both report a network connection failure; any other state ends
			// silently.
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
		// A short page marks the end so the footer stops loading. A full page of PAGESIZE rows
		// leaves it idle, so scrolling can ask for the next page even if that page turns out
		// empty.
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
		// Resetting both fields makes the next reply start again from page 1 and replace the rows.
		isRefresh = true;
		currentPage = 1;
		loadData();
	}
	
	protected class ListAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return lifeList.size();
        }

        @Override
        public Object getItem(int position)
        {
        	return lifeList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when no old one is offered, and its
            // TextViews are cached in the tag to skip later lookups.
            if (convertView == null)
            {
            	convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group_footerprint, null);
                holder = new ViewHolder();
                holder.time = (TextView)convertView.findViewById(R.id.list_footerprint_time_tv);             
                holder.content = (TextView)convertView.findViewById(R.id.list_footerprint_content_tv);             
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            
            Life result = (Life)getItem(position);
            // Creation time is shown as returned, without formatting.
            holder.time.setText(result.getCreateTime());
            holder.content.setText(result.getContent());
            
            return convertView;
        }

        class ViewHolder
        {
        	TextView content, time;
        }

    }
}
