/*
 * Shows a paged list of health records for one of the parent's students, picked from a horizontal
 * student strip. Every fetch goes to the presenter's getHealthRecord with the selected student's
 * id, the shared page counter and the page size. The fields position (the selected student) and
 * page are shared by all request paths: picking a student, clearing the dates, searching,
 * pull-to-refresh, coming back from an edited detail screen, and load-more. Each of these resets
 * page to 1, except load-more, which advances it. The public methods bindAdapter, noMoreData,
 * hasdata, stopload and stopRefresh let other code update the list.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.StudentlistAdapter;
import com.galteria.education.parent.bean.HealthRecord;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.mymessage.healthrecord.presenter.HealthRecordPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;
import com.pickerview.TimePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 健康记录
 */
public class HealthRecordActivity extends JcBaseActivity<HealthRecordPresenter> implements XListView.IXListViewListener {

	@Bind(R.id.itemRv)
	RecyclerView itemRv;
	@Bind(R.id.et_start_time)
	TextView start_time;
	@Bind(R.id.et_end_time)
	TextView end_time;
	@Bind(R.id.iv_search)
	ImageView iv_search;
	@Bind(R.id.list)
	XListView listView;
	/**
	 * Despite the tv_publish id, setListener gives this view the clear-filter behaviour.
	 */
	@Bind(R.id.tv_publish)
	TextView tv_clear;
	/**
	 * The date pickers for the two filter fields. setAge creates them, so chooseTimeClick relies
	 * on onCreate having run it.
	 */
	private TimePopupWindow timePopStart, timePopEnd;
	public ListAdapter mAdapter;

	/**
	 * Number of the page for the next request, starting at 1.
	 */
	public int page = 1;
	private int pageSize = BaseConstant.PAGESIZE;
	
	private List<StudentJc> mClassesList = new ArrayList<>();
	private StudentlistAdapter mClssesListAdapter;
	
	/**
	 * Index into mClassesList of the student whose records are shown. It stays 0 until a student
	 * is tapped.
	 */
	private int position = 0;
	
	/**
	 * Request code for DetailHealthActivity, checked in onActivityResult.
	 */
	private final int UPDATA_HEALTH =2001;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_record);
		// The first fetch, for the first student, is sent before the pickers and listeners are set
		// up.
		ensureStudent(ShareData.getUserInformation().user.studentList);
		setAge();
		setListener();
		listView.showEmptyTips(" 还没有数据呢，要不您再等等……");
	}

	/**
	 * Copies the given students into the list this activity owns. With none it only shows a toast
	 * and sends no request, and the refresh, search and clear paths later check isEmpty before
	 * indexing.
	 */
	private void ensureStudent(List<StudentJc> classesList) {
		mClassesList.clear();
		if (classesList != null && classesList.size() > 0) {
			mClassesList.addAll(classesList);
			mPersenter.getHealthRecord(mClassesList.get(0).studentId, page, pageSize, true);
			setRecyclerView(mClassesList);
		}else {
			showToast("无学生信息");
		}
		
	}
	private void setRecyclerView(List<StudentJc> classesList) {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		itemRv.setLayoutManager(manager);
		// Adds 15dp, converted to pixels, on the left and right of each student item.
		itemRv.addItemDecoration(new RecyclerViewItemSpaces((int) AppUtil.dip2px(this, 15), 0, (int) AppUtil.dip2px(this, 15), 0));
		mClssesListAdapter = new StudentlistAdapter(this, classesList,listenr);
		itemRv.setAdapter(mClssesListAdapter);
	}
	StudentlistAdapter.OnClassesClickListener listenr=new StudentlistAdapter.OnClassesClickListener() {
		
		@Override
		public void onClick(StudentJc classes, View view) {
			// indexOf returns the first equal entry. For a tapped item that is its own index, so
			// tapping the third student sets position to 2.
			position=mClassesList.indexOf(classes);
			Log.e("position:",""+position);
			page = 1;
			mPersenter.getHealthRecord(mClassesList.get(position).studentId, page, pageSize, true);
		}
	};
	private void setListener() {
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Opens the view/delete popup. The list has a header row, so the record is picked by id.
				mPersenter.showPopwindow(mClassesList.get(HealthRecordActivity.this.position).studentId, tv_clear,
						mPersenter.data.get((int) id));
			}
		});
		tv_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The fields are emptied before the isEmpty check, so clearing works even when
				// there are no students.
				start_time.setText("");
				end_time.setText("");
				page = 1;
				if (mClassesList.isEmpty()) {
					return;
				}
				mPersenter.getHealthRecord(mClassesList.get(position).studentId, page, pageSize, true);
				
			}
		});
	}
	/**
	 * The result comes back in onActivityResult under UPDATA_HEALTH. HealthRecord must be
	 * Serializable or Parcelable to go in the extra.
	 */
	public void toDetail(HealthRecord record){
		    Intent intent=new Intent(this,DetailHealthActivity.class);
		    intent.putExtra("healthrecord", record);
	    	startActivityForResult(intent, UPDATA_HEALTH);
	}
	/**
	 * The last flag returned by the detail screen. A nonzero value reloads page 1.
	 */
	int flag=0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==UPDATA_HEALTH&&resultCode==RESULT_OK){
			// A missing extra defaults to 0, which skips the reload.
			flag=data.getIntExtra("flag", 0);
			if(flag!=0){
				page=1;
				mPersenter.getHealthRecord(mClassesList.get(position).studentId, page, pageSize, true);
			}
		}
	}
	public void bindAdapter(List<HealthRecord> data){
		// the selected student may not be laid out (or scrolled out of view)
		View selected = itemRv.getLayoutManager().findViewByPosition(position);
		if (selected != null) {
			selected.requestFocus();
		}
		// A new ListAdapter is built on every call instead of calling setData on the old one.
		mAdapter = new ListAdapter(data);
		listView.setAdapter(mAdapter);
	}
	

	@OnClick({ R.id.iv_search, R.id.et_start_time, R.id.et_end_time })
	public void chooseTimeClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			page = 1;
			// Search needs both dates. The three checks cover neither date, only an end date, and
			// only a start date. For example, a chosen start with an empty end shows the end-time
			// toast and sends no request.
			if (TextUtils.isEmpty(getStartTime()) && TextUtils.isEmpty(getEndTime())) {
				showToast("请选择查询时间");
				break;
			}
			if (TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())) {
				showToast("请选择开始时间");
				break;
			}
			if (!TextUtils.isEmpty(getStartTime()) && TextUtils.isEmpty(getEndTime())) {
				showToast("请选择结束时间");
				break;
			}
			if (mClassesList.isEmpty()) {
				break;
			}
			mPersenter.getHealthRecord(mClassesList.get(position).studentId, page, pageSize, true);
			break;
		case R.id.et_start_time:
			timePopStart.showAtLocation(start_time, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.et_end_time:
			timePopEnd.showAtLocation(end_time, Gravity.BOTTOM, 0, 0);
			break;
		}
	}

	/**
	 * Despite its name, this creates the two date pickers. A null date leaves its field unchanged.
	 */
	public void setAge() {
		timePopStart = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		timePopStart.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				if (date != null) {
					start_time.setText(getTime(date));
				}
			}
		});
		timePopEnd = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		timePopEnd.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				if (date != null) {
					end_time.setText(getTime(date));
				}
			}
		});
	}

	public String getStartTime() {
		// Concatenating with "" turns the CharSequence into a String, and an empty field gives "".
		return "" + start_time.getText();
	}

	public String getEndTime() {
		return "" + end_time.getText();
	}

	public static String getTime(Date date) {
		// A new formatter is made on each call, using the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * Adapter over the list given to bindAdapter. getItemId returns the position, and the
	 * item-click handler relies on that.
	 */
	public class ListAdapter extends BaseAdapter {
		private List<HealthRecord> HealthList;
		/**
		 * Each value view gets one of these colours at random every time its row is bound, so
		 * colours change when rows are reused.
		 */
		private String[] colorString = new String[] { "#ff8603", "#00b7ee", "#ffdb01"};

		public ListAdapter(List<HealthRecord> HealthList) {
			this.HealthList = HealthList;
		}

		public int getCount() {
			return HealthList.size();
		}

		public void setData(List<HealthRecord> HealthList) {
			this.HealthList = HealthList;
			notifyDataSetChanged();
		}

		public Object getItem(int position) {
			return HealthList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Inflated only when no view is recycled. The ViewHolder kept in the tag saves the
				// findViewById lookups on reuse.
				convertView = LayoutInflater.from(HealthRecordActivity.this).inflate(R.layout.list_message_health_item, null);
				holder = new ViewHolder();
				holder.photo = (ImageView) convertView.findViewById(R.id.iv_health_photo);
				holder.name = (TextView) convertView.findViewById(R.id.tv_health_name);
				holder.time = (TextView) convertView.findViewById(R.id.tv_health_date);
				holder.tem = (TextView) convertView.findViewById(R.id.tv_tem);
				holder.food = (TextView) convertView.findViewById(R.id.tv_food);
				holder.excrete = (TextView) convertView.findViewById(R.id.tv_excrete);
				holder.drink = (TextView) convertView.findViewById(R.id.tv_drink);
				holder.emotion = (TextView) convertView.findViewById(R.id.tv_emotion);
				holder.descrption = (TextView) convertView.findViewById(R.id.tv_descrption);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HealthRecord result = HealthList.get(position);

			holder.name.setText(change(result.studentName));
			holder.time.setText(change(result.time));
			// The °C suffix is added before change, so a temperature of 0 becomes "0°C" and is not
			// mapped to the normal label.
			holder.tem.setText(change(result.temperature + "°C"));
			holder.food.setText(change(result.foodRice));
			holder.excrete.setText(change(result.excrete));
			holder.drink.setText(change(result.drink));
			holder.emotion.setText(change(result.emotion));
			// An empty or null description shows a placeholder.
			if (!TextUtils.isEmpty(result.description)) {
				holder.descrption.setText(result.description);
			}else {
				holder.descrption.setText("（无）");
			}

			// Math.random() * 3 lies in [0, 3), so the cast gives 0, 1 or 2, always a valid index.
			holder.tem.setTextColor(Color.parseColor(colorString[(int) (Math.random() * 3)]));
			holder.food.setTextColor(Color.parseColor(colorString[(int) (Math.random() * 3)]));
			holder.excrete.setTextColor(Color.parseColor(colorString[(int) (Math.random() * 3)]));
			holder.drink.setTextColor(Color.parseColor(colorString[(int) (Math.random() * 3)]));
			holder.emotion.setTextColor(Color.parseColor(colorString[(int) (Math.random() * 3)]));
			return convertView;
		}

		/**
		 * Maps the codes "0" and "1" to the normal and abnormal labels and passes other values
		 * through. value must not be null, since equals is called on it.
		 */
		public String change(String value) {
			if (value.equals("0")) {
				value = "正常";
			} else if (value.equals("1")) {
				value = "异常";
			} else {
				value = value + "";
			}
			return value;
		}

		class ViewHolder {
			ImageView photo;
			TextView name, time, tem, food, excrete, drink, emotion,descrption;
		}
	}
	
	@Override
	public void onRefresh() {
		// With no students, the refresh is only stopped.
		if (mClassesList.isEmpty()) {
			stopRefresh(false);
			return;
		}
		page = 1;
		// Turns load-more back on, since noMoreData may have switched it off.
		listView.setPullLoadEnable(true);
		mPersenter.getHealthRecord(mClassesList.get(position).studentId, page, pageSize, true);
	}

	/**
	 * page is increased before the request, and the presenter takes it back when the request
	 * fails. The final argument is false here and true in every other request.
	 */
	@Override
	public void onLoadMore() {
		if (mClassesList.isEmpty()) {
			stopload();
			return;
		}
		page++;
		mPersenter.getHealthRecord(mClassesList.get(position).studentId, page, pageSize, false);
	}

	public void noMoreData(){
		listView.setPullLoadEnable(false);
	}
	public void hasdata(){
		listView.setPullLoadEnable(true);
	}
	/**
	 * Unlike noMoreData, this uses the list's other setter, setPullLoadEnable1.
	 */
	public void noMoreData1() {
		listView.setPullLoadEnable1(false);
	}

	public void stopload() {
		listView.stopLoadMore();
	}

	public void stopRefresh(boolean isHasData) {
		listView.stopRefresh(isHasData);
	}
}
