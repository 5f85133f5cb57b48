/*
 * Lists the students of one class and hands the chosen one back to the caller. onCreate asks the
 * presenter for the list using the classesId extra, and swipe-to-refresh asks again. Tapping a row
 * stores its index in position. The confirm button then returns mPersenter.data at that index with
 * RESULT_OK, or finishes without setting a result when there is no data.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.StudentsAdapter;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.ui.presenter.messagepresenter.StudentListPresenter;
import com.galteria.education.parent.widget.AutoLoadListView;

import java.util.List;

/**
 * 孩子
 */
public class StudentListActivity extends JcBaseActivity<StudentListPresenter>implements SwipeRefreshLayout.OnRefreshListener{

	@Bind(R.id.tv_ensure) TextView tv_ensure;
	@Bind(R.id.swipe_container) SwipeRefreshLayout swipe_container;
	@Bind(R.id.list) AutoLoadListView list;
	private StudentsAdapter mAdapter;
	private int classesId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_list);
		// Is -1 when the caller passed no classesId. It is still sent to the presenter.
		classesId = getIntent().getIntExtra("classesId", -1);
		mPersenter.getStuList(classesId);
		setListener();		
	}

	private void setListener() {
		swipe_container.setOnRefreshListener(this);
		list.setOnItemClickListener(listener);
	}

	public int position=0;
	AdapterView.OnItemClickListener listener= new AdapterView.OnItemClickListener() {
	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// pos is used unchanged in ensureClick as the index into the presenter's data.
			position=pos;
			mAdapter.changeSelected(position);
			Log.e("stu position:",""+position);
		}
	};

	@OnClick(R.id.tv_ensure)
	public void ensureClick(View v){
		if (mPersenter.data!=null&&mPersenter.data.size()>0) {
			Intent intent=new Intent();
			intent.putExtra("student", mPersenter.data.get(position));
			setResult(RESULT_OK,intent);
			finish();
		}else {
			finish();
		}
	}
	
	/**
	 * Replaces the adapter on every load. position goes back to 0, since the new list shows no
	 * row selected and may be shorter.
	 */
	public void bindAdapter(List<Student> studentList){
		position = 0;
		mAdapter = new StudentsAdapter(this, studentList);
		list.setAdapter(mAdapter);
	}
	
	@Override
	public void onRefresh() {
		// The colours are set again on each refresh, just before the reload request.
		swipe_container.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		mPersenter.getStuList(classesId);
	}
	//停止刷新
	public void stopRefresh(){
		swipe_container.setRefreshing(false);
	}
}
