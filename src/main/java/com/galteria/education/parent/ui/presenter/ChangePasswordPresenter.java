/*
 * Checks the old, new and confirmed passwords typed into the view and, if they pass, sends the
 * change to SettingModle. resetPassword reads the fields, and verify shows a toast and returns
 * false at the first rule that fails. resetPasswordToServer then reports the outcome back to the
 * view.
 */
package com.galteria.education.parent.ui.presenter;

import com.galteria.education.parent.ui.mymessage.ChangePasswordActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.StrUtil;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SettingModle;

import java.util.List;

/**
 * 设置修改密码Presenter
 * 
 */
public class ChangePasswordPresenter extends PresenterImpl<ChangePasswordActivity> {
	private SettingModle model = new SettingModle();

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.cancelAllRequest();
	}
	
	public void resetPassword(){
		String password = mView.getOldPassword();
		String newpassword = mView.getNewPassword();
		String confirmPassword = mView.getConfirmPassword();
		// Nothing is sent and no loading indicator appears unless verify returns true.
		if(verify(password, newpassword, confirmPassword)){
			resetPasswordToServer(password, newpassword);
		}
	}
	
	private void resetPasswordToServer(String password, String newpassword){
		mView.showLoading();
		Callback callback = new Callback() {
			@Override
			public void onSuccess(Object info) {
				mView.dismissLoading();
				mView.toLogin();
			}
			@Override
			public void onServerError(int code, String msg) {
				mView.dismissLoading();
				mView.showToast(msg);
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
		// Both passwords pass through AppUtil.md5 before they reach the model; the confirmation is
		// never sent.
		model.updataPassword(AppUtil.md5(password), AppUtil.md5(newpassword), callback);
	}
	
	private boolean verify(String password, String newpassword, String confirmPassword) {
		// All three fields must be non-empty. Only the new password is then compared with the
		// confirmation and checked for length, while the old one only has to be present.
		if (!"".equals(password) && !"".equals(newpassword) && !"".equals(confirmPassword)) {
			if (!newpassword.equals(confirmPassword)) {
				mView.showToast("两次输入的密码不一致！");
				return false;
			}
			// 密码长度验证
			if (!StrUtil.validLengthPwd(newpassword)) {
				mView.showToast("密码长度在6-16位，请确保密码长度");
				return false;
			}
		} else {
			mView.showToast("信息没有填完哦");
			return false;
		}
		return true;
	}
}
