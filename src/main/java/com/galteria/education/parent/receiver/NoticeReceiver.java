/*
 * Routes JPush broadcasts by action: proxied notifications become system notifications whose tap
 * opens an activity picked from the payload type, custom messages are re-broadcast with their JSON
 * extras, and other actions are only logged. showNotification derives a numeric ID from the
 * message ID and calls initNotification, which fills the shared builder and takes its tap target
 * from getDefalutIntent; a failure retries under ID 1.
 */
package com.galteria.education.parent.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.classes.ClassesInOrOutActivity;
import com.galteria.education.parent.ui.classes.ClassesInOrOutDetailActivity;
import com.galteria.education.parent.ui.school.SchoolNewsWriteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class NoticeReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	NotificationManager mNotificationManager;
	/**
	 * initNotification overwrites title, text and tap intent on this reused builder, so build must
	 * follow it for the same message.
	 */
	NotificationCompat.Builder mBuilder;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Only this action produces a notification built here.
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED_PROXY
				.equals(intent.getAction())) {
			showNotification(bundle);
		} else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册id
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//消息
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//通知
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//点击了
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 将自定义消息转发为广播
	private void processCustomMessage(Context context, Bundle bundle) {
		
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			// extras is attached only if it parses as a JSON object with at least one key; a parse
			// failure is swallowed and the message still goes out.
			if (!TextUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (null != extraJson && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			context.sendBroadcast(msgIntent);
			
			
	}
	
	// 调用系统通知栏 显示自定义推送消息
    public void showNotification( Bundle bundle){
        //创建一个管理器  
		if(mNotificationManager == null){
			mNotificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		}
        if(mBuilder == null){
        	mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance());
        }
		try{
			int  msdId=1;
			// A missing msg_id throws on length(), and a non-numeric prefix throws in
			// Integer.valueOf; both fall to the catch.
			String msgid=bundle.getString("msg_id");
			// 通知ID取消息ID的前8位
			if(msgid.length()>8){
				msgid=msgid.substring(0,8);
			}
			// Eight digits stay below 100,000,000, inside int range; e.g. msg_id 1234567890123
			// gives ID 12345678.
			msdId=Integer.valueOf(msgid);
			initNotification(msdId,bundle);
			mNotificationManager.notify(msdId, mBuilder.build());
		} catch (Exception e1){
			e1.printStackTrace();
			// Every fallback uses ID 1, so each replaces the previous one; if initNotification
			// fails again the error is only printed.
			try {
				initNotification(1,bundle);
				mNotificationManager.notify(1, mBuilder.build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	// 指定点击通知后启动的页面，及传递的数据  
	public void initNotification(int ID ,Bundle bundle) throws Exception{
		// message must be JSON whose m_content holds n_title, n_content and an n_extras object; a
		// missing key throws JSONException to the caller.
		String message=bundle.getString("message");
		JSONObject messageJson = new JSONObject(message);
		JSONObject m_content          =  messageJson.getJSONObject("m_content");
		JSONObject n_extras          =  m_content.getJSONObject("n_extras");
		String  contentMsg=m_content.getString("n_content");
		String  title=m_content.getString("n_title");
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
		// request code; FLAG_IMMUTABLE keeps its holders from changing the intent.
		int flag=PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		mBuilder
     	.setContentTitle(title)
     	.setContentText(contentMsg)
     	.setContentIntent(getDefalutIntent(ID,flag,n_extras)) 
     	.setTicker("新消息") 
        .setWhen(System.currentTimeMillis())  
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setOngoing(false) 
        .setDefaults(Notification.DEFAULT_ALL)  
        .setSmallIcon(com.galteria.education.parent.R.drawable.logo)
        .setAutoCancel(true);  
	}
	 // 根据消息类型生成点击通知后跳转的PendingIntent
    public  PendingIntent getDefalutIntent(int ID,int flags,JSONObject n_extras){  
        // InSchool or OutSchool opens ClassesInOrOutActivity, InCar or OutCar opens the detail
        // activity, and anything else opens SchoolNewsWriteActivity; a missing type is printed and
        // leaves no class set.
        Intent intent =new Intent();
        try {
     	   if(n_extras.getString("type").equals("InSchool")||n_extras.getString("type").equals("OutSchool") ){
     		   
     		  intent.setClass(BaseApplication.getInstance(), ClassesInOrOutActivity.class);
     	   }else
     	   if(n_extras.getString("type").equals("InCar")||n_extras.getString("type").equals("OutCar")){
     		   
     		  intent.setClass(BaseApplication.getInstance(), ClassesInOrOutDetailActivity.class);
     	   }else{
     		 intent.setClass(BaseApplication.getInstance(), SchoolNewsWriteActivity.class);
     	   }
		}
         catch (Exception e) {
 			e.printStackTrace();
 		}
		// The full n_extras object goes along as a JSON string under content.
		intent.putExtra("content",n_extras.toString());  
        // ID is also the request code, so different IDs keep separate PendingIntents.
        return PendingIntent.getActivity(BaseApplication.getInstance(),ID,intent,flags);  
    }  
	
}
