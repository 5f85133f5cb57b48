/*
 * Drives the forgotten-password flow: request a verification code for a phone number, then reset
 * the password with that code. findPassword checks the phone format and calls
 * ManagerModel.findPassword, starting the view's countdown on success. submitPassword runs the
 * longer verify overload and then calls ManagerModel.resetPassword. Each verify toasts the first
 * failing rule and returns false.
 */
package com.galteria.education.parent.ui.presenter;

import android.util.Log;

import com.galteria.education.parent.ui.CodeActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.StrUtil;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ManagerModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证码Presenter
 * 
 */
public class CodeActivityPresenter extends PresenterImpl<CodeActivity> {
	private ManagerModel model = new ManagerModel();

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.cancelAllRequest();
	}

	public void findPassword() {
		String phone = mView.getPhone();
		if (verify(phone)) {
			findPasswordToServer(phone);
		}
	}

	public void submitPassword() {
		String phone = mView.getPhone();
		String code = mView.getCode();
		String newPassword = mView.getNewPassword();
		String ensurePassword = mView.getEnsurePassword();
		if (verify(phone, newPassword, code, ensurePassword)) {
			submitPasswordToServer(phone, code, newPassword);
		}
	}

	private void submitPasswordToServer(String phone, String code, String newPassword) {
		mView.showLoading();
		Callback callback = new Callback() {
			@Override
			public void onSuccess(Object info) {
				mView.dismissLoading();
				mView.showToast("重置密码成功");
			}

			@Override
			public void onServerError(int code, String msg) {
				mView.dismissLoading();
				// Server code 4000 gets a fixed verification-code message; any other code shows
				// the server's own text.
				if (code == 4000){
					mView.showToast("验证码错误");
				}else{
					mView.showToast(msg);
				}
			}

			@Override
			public void onHttpError(String msg) {
				mView.dismissLoading();
				mView.showToast(msg);
			}

			@Override
			public void onSuccess(List result) {
			}
		};
		// Only the new password is hashed with AppUtil.md5; the phone and code are sent as typed.
		model.resetPassword(phone, AppUtil.md5(newPassword), code, callback);
	}

	private void findPasswordToServer(String phone) { 
		mView.showLoading();
		Callback<String> callback = new Callback<String>() {
			@Override
			public void onSuccess(String content) {
				mView.dismissLoading();
				mView.showToast("验证码发送成功");
				// The countdown starts only after the server reports success, so a failed request
				// never starts it.
				mView.cutDowntime();
			}

			@Override
			public void onServerError(int code, String msg) {
				mView.dismissLoading();
				Log.e("msg",msg);
				// Code 2001 maps to a fixed account-not-found message; other codes show the server
				// text.
				if (code == 2001){
					mView.showToast("帐号不存在");
				}else{
					mView.showToast(msg);
				}
			}

			@Override
			public void onHttpError(String msg) {
				mView.dismissLoading();
				mView.showToast(msg);
			}

			@Override
			public void onSuccess(List<String> result) {
			}
		};
		model.findPassword(phone, callback);
	}

	public boolean verify(String phone) {
		if (!StrUtil.isMobileNo(phone)) {
			mView.showToast("手机号码格式错误！");
			return false;
		}
		return true;
	}

	/**
	 * Checks stop at the first failure and run in this order: phone empty, phone format, code
	 * empty, then emptiness, length and isRegisterPass for the new password, the same three for
	 * the repeat, and finally whether the two match. The code is only checked for emptiness.
	 */
	private boolean verify(String phone, String pwd, String code, String passAgin) {
		if (StrUtil.isEmpty(phone)) {
			mView.showToast("请输入11位手机号");
			return false;
		}
		if (!StrUtil.isMobileNo(phone)) {
			mView.showToast("请输入11位手机号");
			return false;
		} else {
			if (StrUtil.isEmpty(code)) {
				mView.showToast("请输入6位验证码");
				return false;
			}
			// 密码判空
			if (StrUtil.isEmpty(pwd)) {
				mView.showToast("请输入6-16位密码");
				return false;
			}
			// 密码长度验证
			if (!StrUtil.validLengthPwd(pwd)) {
				mView.showToast("请输入6-16位密码");
				return false;
			}
			if (isRegisterPass(pwd)) {
				mView.showToast("密码格式不正确");
				return false;
			}
			// 密码判空
			if (StrUtil.isEmpty(passAgin)) {
				mView.showToast("请输入6-16位密码");
				return false;
			}
			// 密码长度验证
			if (!StrUtil.validLengthPwd(passAgin)) {
				mView.showToast("请输入6-16位密码");
				return false;
			}
			// 密码格式验证
			if (isRegisterPass(passAgin)) {
				mView.showToast("密码格式不正确");
				return false;
			}
			if (!passAgin.equals(pwd)) {
				mView.showToast("两次密码不同");
				return false;
			}
		}
		return true;
	}

	public static boolean isRegisterPass(String strPass) {
		String strPattern = "^[^\\s\\u4e00-\\u9fa5]$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strPass);
		return m.matches();
	}
}
