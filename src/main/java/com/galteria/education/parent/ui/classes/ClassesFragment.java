/*
 * Builds the classes tab: a header with a share button, a message-board entry and a grid of six
 * shortcuts to class screens. onCreateView inflates the layout, finds the views and sets
 * listeners, and it hides the message entry when checkMenu("MESSAGE_BOARD") is false. The grid is
 * filled on the first pre-draw, once the root view has its measured size, so the item height can
 * be worked out from that size and passed to MainGridAdapter. A tap on a cell starts the activity
 * class of the GridIconItem at that position. initData and constructClasses hold a second
 * description of the same six entries for a SimpleAdapter.
 */
package com.galteria.education.parent.ui.classes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.MainGridAdapter;
import com.galteria.education.parent.bean.GridIconItem;
import com.galteria.education.parent.model.ClassesItem;
import com.galteria.education.parent.ui.classes.classesnotice.ClassesNewsActivity;
import com.galteria.education.parent.ui.classes.classesphoto.ClassPhotoActivity;
import com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity;
import com.galteria.education.parent.ui.classes.lesson.ClassesWorkActivity;
import com.galteria.education.parent.ui.classes.space.ClassesSpaceActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.ClassesFindMessageActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级
 */
@SuppressLint("ValidFragment")
public class ClassesFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	
	/** 标题 */
	private HeaderView headerView;
	/** 留言入口 */
	RelativeLayout rltt_classes_talk;
	/** classes GridView 布局 */
	GridView gv = null;
	/** ClassesItem 数据源 */
	List<ClassesItem> classesItems = null;
	/** 转化后的ArrayList */
	ArrayList<HashMap<String, Object>> al = null;

	/**
	 * The system makes the fragment again through this one when it restores it. The tab needs
	 * no activity of its own: it opens screens through getActivity().
	 */
	public ClassesFragment() {
		// Passes the application instance, with null for the activity and the context.
		this(BaseApplication.getInstance(), null, null);
	}

	public ClassesFragment(BaseApplication ap, Activity activity, Context ctx) {
		super(ap, activity, ctx);
	}

	@SuppressLint("ValidFragment")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView must be set before findViewById, which looks up the child views inside it.
		mView = inflater.inflate(R.layout.fragment_classes, container, false);

		// findViewById runs first because setListener and initView use the views it finds.
		findViewById();
		setListener();
		initView();

		/** 设置gVlayout */
		ViewTreeObserver vto = mView.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener stays attached, so hasMeasured limits the setup to the first
				// pre-draw.
				if (!hasMeasured) {
					// The grid gets the root's measured height less AppUtil.dip2px(…, 50); a root
					// 1200 tall with dip2px returning 150 leaves 1050.
					int height = mView.getMeasuredHeight()
							- (int) AppUtil
							.dip2px(getContext(), 50);
					int itemheight;
					int width = mView.getMeasuredWidth();
					itemheight = AppUtil.setGridViewAttr(
							getContext(), gv,
							height, width);
					
					// The order here is the cell order that onItemClick reads by position.
					List<GridIconItem> listData = new ArrayList<GridIconItem>();
					listData.add(new GridIconItem("同步课程",R.mipmap.ic_banji_tongbukecheng,ClassesSyncCourseActivity.class));
					listData.add(new GridIconItem("班级相册",R.mipmap.ic_banji_banjixiangce,ClassPhotoActivity.class));
					listData.add(new GridIconItem("班级空间",R.mipmap.ic_banji_kongian,ClassesSpaceActivity.class));
					listData.add(new GridIconItem("班级通知",R.mipmap.ic_banji_banjitongzhi,ClassesNewsActivity.class));
					listData.add(new GridIconItem("每周课程",R.mipmap.ic_banji_kecheng,ClassesWorkActivity.class));
					listData.add(new GridIconItem("每日作业",R.mipmap.ic_banji_zuoye,ClassesHomeworkActivity.class));
					
					gv.setAdapter(new MainGridAdapter(getContext(),listData,itemheight));
					gv.setOnItemClickListener(ClassesFragment.this);

					hasMeasured = true;
				}
				// Returning true lets each draw go ahead.
				return true;
			}
		});
		return mView;
	}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}
	
	/**
	 * False until the first pre-draw has filled the grid.
	 */
	boolean hasMeasured = false;

	/**
	 * 查找控件
	 */
	protected void findViewById() {
		gv = (GridView) mView.findViewById(R.id.gv_school);
		rltt_classes_talk = (RelativeLayout) mView
				.findViewById(R.id.rltt_classes_talk);
		headerView = (HeaderView) mView.findViewById(R.id.headerview);
	}

	/**
	 * 设置监听
	 */
	protected void setListener() {
		//我的消息模块
		rltt_classes_talk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(ClassesFindMessageActivity.class);
			}
		});
		
		headerView.setOnShareClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		
	}

	@Override
	protected void initData() {
		
				// constructClasses must run first so that al holds the maps. The keys "icon" and
				// "name" go to the image and text views of classes_items.
				constructClasses();
				SimpleAdapter sa = new SimpleAdapter(getActivity(), al,
						R.layout.classes_items, new String[] { "icon", "name" },
						new int[] { R.id.tv_classes_itemImage, R.id.tv_classes_itemText });
				gv.setAdapter(sa);
				gv.setOnItemClickListener(this);
	}

	/**
	 *重写 gv 的item监听方法
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires the grid's adapter to return a GridIconItem from getItem.
		GridIconItem item = (GridIconItem) parent.getAdapter().getItem(position);
		startActivity(item.mClass);
	}

	
	/** 构造班级classes列表 */
	public void constructClasses() {

		// The three lists are parallel: index i in each describes one entry. The loop reads all
		// three up to resIdList.size(), so they must stay the same length.
		List<Integer> resIdList = new ArrayList<Integer>();
		List<String> namesList = new ArrayList<String>();
		List<Class> classesList = new ArrayList<Class>();

		// ----------------添加资源图片 和 对应文字说明-- begin
		// ----------------------------------------------

		resIdList.add(R.mipmap.ic_banji_tongbukecheng);
		namesList.add("同步课程");
		classesList.add(ClassesSyncCourseActivity.class);

		resIdList.add(R.mipmap.ic_banji_banjixiangce);
		namesList.add("班级相册");
		classesList.add(ClassPhotoActivity.class);
		
		resIdList.add(R.mipmap.ic_banji_kongian);
		namesList.add("班级空间");
		classesList.add(ClassesSpaceActivity.class);

		resIdList.add(R.mipmap.ic_banji_banjitongzhi);
		namesList.add("班级通知");
		classesList.add(ClassesNewsActivity.class);

		resIdList.add(R.mipmap.ic_banji_kecheng);
		namesList.add("每周课程");
		classesList.add(ClassesWorkActivity.class);

		resIdList.add(R.mipmap.ic_banji_zuoye);
		namesList.add("每日作业");
		classesList.add(ClassesHomeworkActivity.class);
		
		// ----------------添加资源图片 和 对应文字说明-- end
		// ----------------------------------------------

		
		//将classes数据源添加到classesItems中
		classesItems = new ArrayList<ClassesItem>();
		// Both lists are made anew, so repeated calls do not duplicate entries.
		al = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> hm;

		// For i = 1, this makes a ClassesItem for 班级相册 with ClassPhotoActivity, and a map that
		// holds only its icon and name; the activity class is not stored in al.
		for (int i = 0; i < resIdList.size(); i++) {			
			ClassesItem classesItem = new ClassesItem(resIdList.get(i), namesList.get(i),
							classesList.get(i));
			classesItems.add(classesItem);
			
			hm = new HashMap<String, Object>();
			hm.put("icon", resIdList.get(i));
			hm.put("name", namesList.get(i));
			
			al.add(hm);
		}
	}

	
	/**
	 * 初始化页面
	 */
	private void initView() {
        // When checkMenu returns false, the message entry is hidden and takes up no space.
        if (!checkMenu("MESSAGE_BOARD")) {//我的消息模块
            rltt_classes_talk.setVisibility(View.GONE);
        }
	}

}
