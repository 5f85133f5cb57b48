/*
 * Account requests: login, school information, a forgot-password request by phone, and a password
 * reset with an SMS code. Each method fills a parameter object and posts it with
 * postCallbackObject under the class TAG, so every reply is parsed as a single object of the
 * callback's class.
 */
package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.ParentInfo;
import com.galteria.education.parent.bean.SchoolIntroduce;
import com.galteria.education.parent.ui.school.schoolinfo.request.SchoolParm;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.ForgetPasswordParam;
import com.galteria.education.parent.utils.net.request.LoginParam;
import com.galteria.education.parent.utils.net.request.ResetPasswordParam;

/**
 * 用户管理请求
 * 
 * 
 */
public class ManagerModel extends BaseModle {

	/**
	 * 用户登录
	 * 
	 * @param account
	 *            手机号
	 * @param password
	 *            密码
	 * @param callback
	 */
	public void login(String account, String password, Callback<ParentInfo> callback) {
		LoginParam params = new LoginParam();
		params.account = account;
		params.password = password;
		// Account and password go into LoginParam as given, and the reply is parsed as one
		// ParentInfo.
		postCallbackObject(params, callback, TAG);
	}

	/**
	 * 学校信息
	 * 
	 */
	public void getSchoolInfo(Callback<SchoolIntroduce> callback) {
		SchoolParm params = new SchoolParm();
		// No fields are set, so the SchoolParm type alone defines the request.
		postCallbackObject(params, callback, TAG);
	}
	/**
	 * 忘记密码
	 * 
	 */
	public void findPassword(final String account ,Callback<String> callback) {
		ForgetPasswordParam param = new ForgetPasswordParam();
		// The account argument is sent in the cellphone field.
		param.cellphone = account ;
		postCallbackObject(param, callback, TAG);
	}
	
	/**
	 * 重置密码
	 */
	public void resetPassword(String cellphone, String password, String smscode, Callback callback){
		ResetPasswordParam param = new ResetPasswordParam();
		param.cellphone = cellphone;
		param.password = password;
		param.smscode = smscode;
		// The phone number, new password and SMS code are all sent together in one request.
		postCallbackObject(param, callback, TAG);
	}
}
