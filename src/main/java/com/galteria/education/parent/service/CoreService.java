/*
 * Started service that runs the app upgrade download. startUpgrade packs UpgradeInfo into an
 * intent carrying the upgrade action, and onStartCommand unpacks it, builds a notification task
 * with a fresh ID and title, and hands the URL to VersionUpgrade. Binding returns a binder that
 * exposes this service instance.
 */
package com.galteria.education.parent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galteria.education.parent.bean.NotifactionTask;
import com.galteria.education.parent.bean.UpgradeInfo;
import com.galteria.education.parent.utils.NotifactionUtil;

/**
 * 服务类
 * 
 */
public class CoreService extends Service {

	public static final  String ACTION_VERSION_UPGRADE = "com.congda.jc.parent.version.upgrade";
	
	public static void startUpgrade(Context context , UpgradeInfo upgradeInfo){
		Intent intent = new Intent(context, CoreService.class);
		intent.setAction(ACTION_VERSION_UPGRADE);
		intent.putExtra("upgrade", upgradeInfo);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new CoreServiceBinder();
	}
	
	public class CoreServiceBinder extends Binder{
		public CoreService getService(){
			return CoreService.this;
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Whitespace-only strings count as empty, e.g. "  " gives true.
	 */
	public static boolean isEmpty(final String str) {
		if (str == null || str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may pass a null intent when it restarts the service, so that case does
		// nothing.
		if (intent != null) {
			String action = intent.getAction();
			if (!isEmpty(action)) {
				if (action.equals(ACTION_VERSION_UPGRADE)) {
					UpgradeInfo upgradeInfo = (UpgradeInfo)intent.getSerializableExtra("upgrade");
					NotifactionTask task  = new NotifactionTask();
					task.id = NotifactionUtil.getNoticeId();
					task.title = "版本更新";
					// A new VersionUpgrade is built per start, so its isdownloading guard covers
					// only this one request.
					VersionUpgrade upgrade = new VersionUpgrade(this, task, upgradeInfo.url);
					upgrade.download();
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
