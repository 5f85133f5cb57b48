/*
 * Lets the user reply to a headmaster email. The MasterEmail from the "message" extra supplies the
 * subject shown in tv_title and the emailId sent with the reply. Tapping send calls the
 * presenter's addEmail with that id. messageTitle and messageContent return the current title and
 * typed content as strings, and startAct closes the screen.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.ui.school.schoolmasteremail.Presenter.ReplyEmailPresenter;

import java.util.ArrayList;

public class ReplyEmailActivity extends JcBaseActivity<ReplyEmailPresenter> {
	private ArrayList<String> optionsItems =new ArrayList<>();
	@Bind(R.id.tv_send_msg)
	TextView tv_send_msg;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_content)
	EditText tv_content;

	private String title;
	private int emailId;
	public MasterEmail msgBorad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adjust-pan keeps the layout size and shifts the window so the focused field stays above
		// the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_reply_email);

		// The extra is required, since title and emailId are read from it at once.
		msgBorad = (MasterEmail) getIntent().getSerializableExtra("message");
		title = msgBorad.title;
		emailId = msgBorad.emailId;
		tv_title.setText(title);
		// 标题长度提示
		tv_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence str, int start, int before, int count) {
				// Warns once the text reaches 50 characters and again on every later change; the
				// text is not cut.
				if (str.length()>=50){
					Toast.makeText(ReplyEmailActivity.this,"标题最多输入50字",Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}


	@OnClick(R.id.tv_send_msg)
	public void addemai(View v) {
		mPersenter.addEmail(emailId);
	}

	public String messageTitle(){
		// Appending an empty string turns the CharSequence into a String.
		return tv_title.getText()+"";
	}
	public String messageContent(){
		return tv_content.getText()+"";
	}

	public void startAct() {finish();
		setResult(3,null);
	}
}
