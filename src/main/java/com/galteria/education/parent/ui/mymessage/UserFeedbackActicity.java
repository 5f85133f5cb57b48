/*
 * Collects a feedback title and text and sends them to a web service. click checks both fields,
 * shows a loading dialog, and calls addSuggestionLog on SuggestionServiceImpl with the user's
 * name, id, title, text and current date. onUserFeedbackListener then closes the dialog and
 * reports the outcome, finishing the screen on success.
 */
package com.galteria.education.parent.ui.mymessage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.utils.DateUtil;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.webservice.BaseWebservice;

import org.json.JSONObject;

public class UserFeedbackActicity extends BaseActivity{
	@Bind(R.id.title_et)
	EditText titleText;
	@Bind(R.id.content_et)
	EditText contentEtEditText;
	@Bind(R.id.bt_submit)
	Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
		// ButterKnife.bind must run after setContentView, since the three fields are looked up in
		// the inflated layout.
		ButterKnife.bind(this);
		initData();
	}
	
	@OnClick(R.id.bt_submit)
	public void click(View view){
		// The user id is read before the fields are checked, so Session.getUser() must return a
		// user even when the form is empty.
		int userId=Session.getUser().getUserId();
		String title=titleText.getText().toString();
		String content=contentEtEditText.getText().toString();
		String createTime = DateUtil.getCurrentDate();
		// The title is checked before the content, so an empty form reports only the missing
		// title.
		if(Tools.isEmpty(title)){
			showCustomToast("反馈标题不能为空");
		} else if (Tools.isEmpty(content)) {
			showCustomToast("反馈信息不能为空");
		} else {
			showLoadingDialog("正在验证中...");
			// The arguments go in the order name, id, title, content, time, and the service
			// receives them by position.
			requestWebService("SuggestionServiceImpl", "addSuggestionLog", new Object[] 
					{ Session.getUser().getUserName(), userId,title,content,createTime }, onUserFeedbackListener);
		}
	}
	
	private BaseWebservice.OnCallbackListener onUserFeedbackListener = new BaseWebservice.OnCallbackListener() {

		@Override
		public void onCallback(Object result, int state) {
			// State 1 carries a response body; without one it only closes the loading dialog. States
			// -1 and 0 both show a network error, and any other state only closes the loading dialog.
			switch (state) {
			case 1:
				try {
					// A null result, or a result equal to the text null, counts as no answer.
					if(result != null&&!result.equals("null")){
						JSONObject obj = new JSONObject(result.toString());
						boolean isSuccess = obj.getBoolean("isSuccess");
						if(isSuccess){
							dismissLoadingDialog();
							showCustomToast("反馈信息成功！");
							finish();
						}else{
							dismissLoadingDialog();
							showCustomToast("反馈信息失败！");
							// On a failed save only the content field is cleared; the title stays.
							clearEditText(contentEtEditText);
						}
					} else {
						dismissLoadingDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					dismissLoadingDialog();
				}
				break;
			case -1:
				dismissLoadingDialog();
				showCustomToast("网络连接失败");
				break;
			case 0:
				dismissLoadingDialog();
				showCustomToast("网络连接失败");
				break;
			default:
				dismissLoadingDialog();
				break;
			}

		}
	};

	@Override
	protected void initData() {
	}
}
