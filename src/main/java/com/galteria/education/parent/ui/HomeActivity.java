/*
 * Runs the main screen after login. onCreate puts four fragments in a ViewPager driven by a
 * FadeTabIndicator, registers push tags for the current user, starts update checks and fetches the
 * class list, which is stored through ShareData. Push calls go through mHandler: setTag builds the
 * tag set and posts it, and the handler passes it to JPushInterface. The tag and alias callbacks
 * post their request again after 60 s on code 6002 if the network is up. When started with
 * isChangePass, the handler also shows a dialog whose confirm button clears saved login data and
 * opens LoginActivity.
 */
package com.galteria.education.parent.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.bean.ClassesInfo;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.ui.classes.ClassesFragment;
import com.galteria.education.parent.ui.earlyeducation.EarlyEduFragment;
import com.galteria.education.parent.ui.mymessage.MyMessageFragment;
import com.galteria.education.parent.ui.school.SchoolFragment;
import com.galteria.education.parent.utils.ActivityManager;
import com.galteria.education.parent.utils.ExampleUtil;
import com.galteria.education.parent.utils.ExitApplication;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.SharedPreferencesHelper;
import com.galteria.education.parent.utils.UpgradeUtil;
import com.galteria.education.parent.utils.net.model.ClassModel;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.FadeTabIndicator;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 项目的主页UI
 */
public class HomeActivity extends BaseActivity {

	private ViewPager viewPager;
	private FadeTabIndicator fadeTabIndicator;
	/**
	 * 本地类的Model
	 */
	private ClassModel model = new ClassModel();
	/**
	 * 密码已修改时为true，提示重新登录
	 */
	private boolean isChangePass = false;
	private String password,username;

	/**
	 * The three values for msg.what that mHandler switches on. Any other value is ignored.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	private static final int MSG_SET_ALERTDIALOG = 1003;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_home );
		ExitApplication.getInstance().addActivity(this);
		//设置当前的Activity
		ActivityManager.getInstance().setCurrentActivity(this);
		isChangePass = getIntent().getBooleanExtra("isChangePass",false);

		// The dialog is posted, not shown here, so it appears only after onCreate has finished and
		// the layout is built.
		if (isChangePass){
			Message message = Message.obtain();
			message.what = MSG_SET_ALERTDIALOG;
			mHandler.sendMessage(message);
		}

		fadeTabIndicator = (FadeTabIndicator) findViewById( R.id.fade_tab_indicator );
		viewPager = (ViewPager) findViewById( R.id.view_pager );

		// The order of this array is the tab order, and it must match the index order of the icon
		// arrays in FadeTabFragmentPagerAdapter.
		Fragment[] fragments = new Fragment[] {
				new SchoolFragment(BaseApplication.getInstance(), this,this),
				new ClassesFragment(BaseApplication.getInstance(),this,this),
				new EarlyEduFragment(BaseApplication.getInstance(), this,this),
				new MyMessageFragment(BaseApplication.getInstance(), this,this),
		};

		viewPager.setAdapter( new FadeTabFragmentPagerAdapter( this,
				getSupportFragmentManager(), fragments ) );
		viewPager.setCurrentItem( 0 );

		fadeTabIndicator.setViewPager(viewPager);
		// initData reaches setTag, which reads Session.getUser() and its lists without a guard, so
		// a user must be in the session before this activity starts.
		initData();

		//更新apk版本
		UpdateAgent();

		// If the stored user information or its user is missing, the NullPointerException is
		// caught and the class list is simply not fetched.
		try {
			classesListFromServer(ShareData.getUserInformation().user.userId);
		}catch (NullPointerException e){
			e.printStackTrace();
		}
	}

	private void UpdateAgent() {
		UpdateConfig.setDebug(true);
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(true);

		//检查apk更新
		UpgradeUtil.check(this, false);
	}


	/**
	 * fadeTabIndicator对应的监听器
	 */
	private class FadeTabFragmentPagerAdapter extends
			HomeFragmentPagerAdapter implements FadeTabIndicator.FadingTab {

		/**
		 * Both arrays are indexed by tab position and hold four entries, one per fragment. A fifth
		 * fragment would need a fifth icon in each, or the lookup would go out of bounds.
		 */
		private int[] noSelectIcon = new int[] { R.mipmap.ic_xuexiao_normal,
				R.mipmap.ic_banji_normal, R.mipmap.ic_weike_normal,
				R.mipmap.ic_my_normal };
		private int[] selectIcon = new int[] { R.mipmap.ic_xuexiao_selected,
				R.mipmap.ic_banji_selected, R.mipmap.ic_weike_selected,
				R.mipmap.ic_my_selected };

		public FadeTabFragmentPagerAdapter(Context context, FragmentManager fm,
				Fragment[] fragments) {
			super( context, fm, fragments );
		}

		@Override
		public int getTabNormalIconResId(int position) {
			return noSelectIcon[position];
		}

		@Override
		public int getTabSelectIconResId(int position) {
			return selectIcon[position];
		}

		@Override
		public int getTabNormalTextColorResId(int i) {
			return R.color.text_normal;
		}

		@Override
		public int getTabSelectTextColorResId(int i) {
			return R.color.theme_orange;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, super is skipped and false is returned, so exit() alone decides what
		// back does. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		// A failure in push init is only logged, and the tags are still sent afterwards.
		try {
			JPushInterface.init(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTag();
	}


	/**
	 * 个人设置标签
	 */
	private void setTag() {
		SysUser user = Session.getUser();
		// The set drops duplicates and keeps insertion order. For example, a parent (type 2) in
		// school 3 with students 11 and 12, both in class 5, gives four tags: schoolId_3,
		// classesId_5, studentId_11, studentId_12. A teacher (type 3) gets a teacherId tag, one
		// tag per class and one per group. Other user types get only the school tag.
		Set<String> tagSet = new LinkedHashSet<String>();
		tagSet.add("schoolId_" + user.getSchoolId());
		//教师标签设置
		if (user.getUserTypeId() == 3) {
			tagSet.add("teacherId_" + user.getUserId());
			for (int i = 0; i < user.getClassesList().size(); i++) {
				tagSet.add("classesId_" + user.getClassesList().get(i).getClassesId());
			}
			if (user.getGroupList() != null) {
				for (int i = 0; i < user.getGroupList().size(); i++) {
					tagSet.add("teacherGroudId_" + user.getGroupList().get(i).getGroupId());
				}
			}
		}
		//家长标签设置
		if (user.getUserTypeId() == 2) {
			for (int i = 0; i < user.getStudentList().size(); i++) {
				tagSet.add("classesId_" + user.getStudentList().get(i).getClassesId());
				tagSet.add("studentId_" + user.getStudentList().get(i).getStudentId());
			}
		}
		// The set travels as msg.obj, and the handler makes the JPush call.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	/**
	 * 提醒点击OK事件
	 */
	DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// commit writes synchronously, so the login flag and stored credentials are cleared
			// before LoginActivity starts.
			SharedPreferencesHelper.get().edit().putBoolean("login_success",false).remove("userName").
					remove("password").remove("userAllMessage").remove("rememberme").commit();
			startActivity(LoginActivity.class);
			finish();
		}
	};

	/**
	 * 退出系统
	 */
	public void exitHome(){
		finish();
	}
	
	/**
	 * Created on the main thread, so every JPush call and the dialog run there, including the
	 * retries that the callbacks post with a delay.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				JPushInterface.setTags(getApplicationContext(), (Set<String>) msg.obj, mTagsCallback);
				break;

			case MSG_SET_ALERTDIALOG:
				showAlertDialog("提示","密码已经修改，请重新登陆","确认",positiveClick);
				break;
			}
		}
	};

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs = "";
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				break;

			// 6002 is handled as a timeout: the alias is reposted after 60000 ms, but only if the
			// device is connected. Without a connection no retry is scheduled. A toast is shown
			// for every code, including success.
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
			}
			ExampleUtil.showToast(logs, getApplicationContext());
		}

	};

	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			// On 6002, setTag rebuilds the tags from the session and posts them at once. If the
			// device is connected, the tags from the result are also posted again after 60 s.
			// Other codes, success included, are not reported.
			case 6002:
				setTag();
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				}
				break;
			}

		}
	};

	/**
	 * 查询教师所属班级代码
	 */
	private void classesListFromServer(int teacherId) {
		// Only the list overload does any work. The single-item and error overloads are empty, so
		// failures leave the stored classes as they were.
		com.galteria.education.parent.utils.net.Callback<com.galteria.education.parent.bean.Classes> callback = new com.galteria.education.parent.utils.net.Callback<com.galteria.education.parent.bean.Classes>() {
			@Override
			public void onSuccess(com.galteria.education.parent.bean.Classes classes) {
			}

			@Override
			public void onSuccess(List<com.galteria.education.parent.bean.Classes> result) {
				// A new ClassesInfo holding the whole result replaces what ShareData held before,
				// rather than being merged with it.
				ClassesInfo classesInfo = new ClassesInfo();
				classesInfo.classesList = new ArrayList<>();
				classesInfo.classesList.clear();
				classesInfo.classesList.addAll(result);
				ShareData.saveParentClasses(classesInfo);
			}

			@Override
			public void onServerError(int code, String msg) {
			}

			@Override
			public void onHttpError(String msg) {
			}
		};

		// The id passed in is the logged-in user's userId from ShareData, whatever the user type.
		model.getClaeesList(teacherId,callback);
	}

}
