/*
 * Base class for the request models. Subclasses fill a RequestParam and call a protected
 * postCallback method, which forwards to a private post that sends it through HttpRequest under a
 * cancel tag. On success the payload is parsed into callback.getClazz(), either as a list or as
 * one object. Otherwise onServerError is called, and code 2002 also shows a re-login dialog.
 * Transport failures go to onHttpError. The file variant also reports upload progress to an
 * optional ProgressListener as a whole percent.
 */
package com.galteria.education.parent.utils.net.model;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.galteria.education.parent.model.IModel;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.utils.ActivityManager;
import com.galteria.education.parent.utils.ExitApplication;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.RequestParam;
import com.galteria.education.parent.utils.net.ResponseListener;
import com.galteria.education.parent.utils.net.http.HttpRequest;
import com.galteria.education.parent.utils.net.http.ResponseProtocol;
import com.galteria.education.parent.utils.record.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

/**
 * 请求的基类
 * 
 * 
 */
public class BaseModle implements IModel {
	/**
	 * Defaults to the runtime subclass's canonical name, so all instances of one model class share
	 * a tag until setTAG replaces it. The shown subclasses pass it as the tag of each request they
	 * send.
	 */
	public String TAG = this.getClass().getCanonicalName();

	@Override
	public void cancelRequest(Object tag) {
		// Cancels whatever OkHttpUtils has in flight under the given tag, which need not be TAG.
		OkHttpUtils.getInstance().cancelTag(tag);
	}

	@Override
	public void cancelAllRequest() {
		// Cancels only requests sent under the current TAG. A request posted before setTAG changed
		// it is not matched.
		OkHttpUtils.getInstance().cancelTag(TAG);
	}

	/**
	 * json 对象数组的回调
	 * 
	 * @param param
	 * @param callback
	 * @param tag
	 */
	protected <T> void postCallbackList(RequestParam param, Callback<T> callback, String tag) {
		// Passing isArray as true makes the success payload be parsed with getArray instead of
		// getObject.
		post(param, callback, true, tag);

	}

	/**
	 * json 对象的回调
	 * 
	 * @param param
	 * @param callback
	 * @param tag
	 */
	protected <T> void postCallbackObject(RequestParam param, Callback<T> callback, String tag) {

		post(param, callback, false, tag);
	}

	/**
	 * json 对象的回调,带文件
	 * 
	 * @param param
	 * @param callback
	 * @param tag
	 */
	protected <T> void postCallbackObject(RequestParam param, List<File> file, Callback<T> callback, String tag) {

		post(param, file, callback, false, tag);
	}

	/**
	 * json 对象数组的回调
	 * 
	 * @param param
	 * @param callback
	 * @param tag
	 */
	protected <T> void postCallbackList(RequestParam param, List<File> fileList, Callback<T> callback, String tag) {
		post(param, fileList, callback, true, tag);

	}

	/**
	 * 请求基础
	 * 
	 * @param param
	 * @param callback
	 * @param isArray
	 * @param tag
	 */
	private void post(final RequestParam param, final Callback callback, final boolean isArray, final String tag) {
		// callback.getClazz() supplies the class the payload is parsed into, whether as list
		// elements or as the single object.
		HttpRequest.post(param, new ResponseListener() {
			@Override
			public void onResponse(final ResponseProtocol protocol) {
				if (protocol.isSuccess()) {
					if (isArray) {
						callback.onSuccess(protocol.getArray(callback.getClazz()));
					} else {
						callback.onSuccess(protocol.getObject(callback.getClazz()));
					}
				} else {
					// The callback gets the server error first, and it is called for code 2002 as
					// well, before the dialog appears.
					callback.onServerError(protocol.code, protocol.getMsg(protocol));

					// 2002: 用户在其他设备登录
					if (protocol.code == 2002) {
						// The dialog is shown on whichever activity ActivityManager reports as
						// current when the response arrives.
						showPop();

					}
				}

			}

			@Override
			public void onErrorResponse(String errorMessage) {
				callback.onHttpError(errorMessage);
			}
		}, tag);
	}

	/**
	 * 请求基础,带文件
	 * 
	 * @param param
	 * @param callback
	 * @param isArray
	 * @param tag
	 */
	private void post(final RequestParam param, final List<File> file, final Callback callback,
			final boolean isArray, final String tag) {
		// Same response routing as the plain post, plus the file list for upload and progress
		// reporting.
		HttpRequest.post(param, new ResponseListener() {
			@Override
			public void onResponse(final ResponseProtocol protocol) {
				if (protocol.isSuccess()) {
					if (isArray) {
						callback.onSuccess(protocol.getArray(callback.getClazz()));
					} else {
						callback.onSuccess(protocol.getObject(callback.getClazz()));
					}
				} else {
					callback.onServerError(protocol.code, protocol.getMsg(protocol));
					// 2002: 用户在其他设备登录
					if (protocol.code == 2002) {
						showPop();

					}

				}

			}

			@Override
			public void inProgress(float progress) {
				super.inProgress(progress);
				// The listener is optional and is read at each progress event, so one set
				// mid-upload still receives the later events.
				if (listener != null) {

					// Progress arrives as a fraction and the int cast truncates, so 0.375 is
					// reported as 37.
					listener.OnProgressListener((int) (progress * 100));
				}
			}

			@Override
			public void onErrorResponse(String errorMessage) {
				callback.onHttpError(errorMessage);
			}
		}, file, tag);
	}

	/**
	 * Only affects requests sent after the change, and which requests cancelAllRequest matches.
	 */
	public void setTAG(String TAG) {
		this.TAG = TAG;
	}
	private ProgressListener listener;
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	public interface ProgressListener {
		void OnProgressListener(int progress);

	}
	/**
	 * Starts LoginActivity from the current activity with an "account" extra taken from ShareData,
	 * after clearing stored user information, and calls ExitApplication.exit only after
	 * startActivity.
	 */
	public void toLogin(){
	
			Intent intent=new Intent(ActivityManager.getInstance().getCurrentActivity(),LoginActivity.class);
			ShareData.removeUserInformation();
			intent.putExtra("account", ShareData.getUser().account);
			ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
		
			ExitApplication.getInstance().exit();
		
	}
	
	public void showPop() {
		// Built on whichever activity ActivityManager returns at response time, not on the
		// activity that issued the request.
		AlertDialog ad = new AlertDialog.Builder(ActivityManager.getInstance().getCurrentActivity()).create();
		ad.setTitle("安全提示！");
		ad.setMessage("用户在其他设备登录，是否重新登录");

		// setButton and setButton2 are the older two-button AlertDialog calls, and this first
		// button leads to toLogin.
		ad.setButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				toLogin();
				
			}
		});

		ad.setButton2("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Cancel only closes the dialog and takes no other action.
				ad.dismiss();
				
			}
		});

		ad.show();
	}
}
