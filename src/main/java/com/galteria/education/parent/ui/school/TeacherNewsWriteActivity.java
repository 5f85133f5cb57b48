/*
 * Screen where a teacher writes a notice title and body and publishes it through the
 * NoticeServiceImpl web service. onCreate inflates the layout, binds the views, then hooks the
 * header's send button to writeTeacherNews. writeTeacherNews reads both text fields and the
 * session user and posts an addJOBNoticeLog request. The reply arrives in onWriteNewsListener,
 * which on a true isSuccess flag returns RESULT_OK to the caller and closes the screen. Tapping
 * the photo image opens an action sheet with two choices.
 */
package com.galteria.education.parent.ui.school;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.utils.DateUtil;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.ActionSheet;
import com.galteria.education.parent.widget.HeaderView;

import org.json.JSONObject;

/**
 * 老师通知写稿界面
 */
public class TeacherNewsWriteActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @Bind(R.id.headerview)
    HeaderView headview;//标题栏
    @Bind(R.id.et_teacher_news_write_title)
    EditText et_teacher_news_write_title;//通知标题
    @Bind(R.id.et_teacher_news_write_content)
    EditText et_teacher_news_write_content;//通知正文
    @Bind(R.id.iv_teacher_news_write_add_photo)
    ImageView iv_teacher_news_write_add_photo;//添加照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_news_write);
        // Binding must follow setContentView, or the required views are not found and binding
        // fails; setListener then relies on headview already being bound.
        ButterKnife.bind(this);
        setListener();
        initData();
    }

    /**
     * 设置监听器（点击事件）
     */
    private void setListener() {
        headview.setOnSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeTeacherNews();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the argument array in the positional order the addJOBNoticeLog call takes: user name,
     * type, author id, title image, title, content, receiving class, receiving school, then two
     * empty strings. Title and content are sent exactly as typed, so empty fields are sent as
     * empty strings.
     */
    private void writeTeacherNews() {
        SysUser user = Session.getUser();
        int typeId = 2;//通知类型
        int userId = user.getUserId();//作者ID
        String titleImage = "";//标题图片
        String newsTitle = et_teacher_news_write_title.getText().toString();//新闻标题
        String content = et_teacher_news_write_content.getText().toString();//新闻内容
        String publishDate = DateUtil.getNowDate();//发布时间
        int receiveClasses = 1;//接收班级
        int receiveSchool = 1;//接收学校
        requestWebService("NoticeServiceImpl", "addJOBNoticeLog", new Object[]{user.getUserName(), typeId, userId, titleImage, newsTitle, content, receiveClasses, receiveSchool, "", ""}, onWriteNewsListener);

    }

    /**
     * Dispatches on the state code of the web call: -1 and 0 both report a network failure, 1
     * carries the server reply as JSON text with an isSuccess flag, and any other state only
     * closes the loading dialog.
     */
    private BaseWebservice.OnCallbackListener onWriteNewsListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            switch (state) {
                case -1:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        // Both a null object and the literal text "null" count as no reply.
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            // getBoolean throws if isSuccess is missing or not a boolean; the
                            // catch below then only logs the error and closes the dialog.
                            if (jo.getBoolean("isSuccess")) {
                                dismissLoadingDialog();
                                showCustomToast("发布成功");
                                // The result is set before finish so the launching activity
                                // receives RESULT_OK in its result callback.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                dismissLoadingDialog();
                                showCustomToast("发布出错，请重试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                    break;
                default:
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * 添加照片
     */
    @OnClick(R.id.iv_teacher_news_write_add_photo)
    public void addPhoto(View view) {
        showActionSheet();
    }

    /**
     * The sheet offers two choices at indexes 0 and 1 plus a separate cancel button, and this
     * activity is the listener, so a choice comes back to onOtherButtonClick.
     */
    public void showActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册中选取")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            showCustomToast("修改");
        } else if (index == 1) {
            showCustomToast("删除");
        }
    }

}
