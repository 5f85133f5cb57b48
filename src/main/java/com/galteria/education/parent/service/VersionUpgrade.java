/*
 * Downloads an APK from a URL to a fixed file in the download cache through a shared xUtils
 * HttpUtils, reporting progress and outcome through NotifactionUtil with the caller's task.
 * download runs at most once per instance; on success it opens the installer intent for the file
 * and posts a completion notification whose tap opens the same file.
 */
package com.galteria.education.parent.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galteria.education.parent.bean.NotifactionTask;
import com.galteria.education.parent.config.Constant;
import com.galteria.education.parent.utils.FileOpenUtil;
import com.galteria.education.parent.utils.NotifactionUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.DecimalFormat;

public class VersionUpgrade {
	 

	private static HttpUtils httpUtils ;
	private NotifactionTask task;
	private Context context;
	private String url;
	/**
	 * Set on the first download call and never reset, so later calls on the same instance do
	 * nothing.
	 */
	private boolean isdownloading = false;
	 /**
	  * Formats a fraction as a whole percent, e.g. 0.5 becomes 50%.
	  */
	 private DecimalFormat df = new DecimalFormat("##%");
	 

	 
	
	public VersionUpgrade(Context context , NotifactionTask task , String url){
			this.context = context;
			this.task = task;
			this.url = url;
	 }
	 
	 public void download(){
		 if(!isdownloading){
			 isdownloading = true;
			 final String target = Constant.SD_DOWNLOAD_CACHE + File.separator+ "teacher_upgrade.apk";
			 RequestCallBack<File> callBack  = new RequestCallBack<File>() {
					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// The cast to float avoids long division, which would give 0 until the
						// end; 512 of 1024 bytes gives 0.5, shown as 50%.
						task.message = df.format((float)current/total);
						NotifactionUtil.noticefaction(context, task, new Intent());
					}
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						context.startActivity(FileOpenUtil.getApkFileIntent(target));
						task.message = "下载完成";
						Log.e("下载完成", "");
						NotifactionUtil.noticefaction(context, task, FileOpenUtil.getApkFileIntent(target));
					}
					@Override
					public void onFailure(HttpException e, String msg) {
						task.message = "下载失败";
						Log.e("下载失败", e.toString());
						// The failure notification still carries the APK-open intent as its tap
						// action.
						NotifactionUtil.noticefaction(context, task, FileOpenUtil.getApkFileIntent(target));
						e.printStackTrace();
					}
				};
				getHttpUtils().download(url,
						target, callBack);
		 }
	}
	
	/**
	 * Created lazily on first use and shared by every instance through the static field.
	 */
	public static HttpUtils getHttpUtils(){
		if(httpUtils == null){
			httpUtils = new HttpUtils();
		}
		return httpUtils;
	}

}
