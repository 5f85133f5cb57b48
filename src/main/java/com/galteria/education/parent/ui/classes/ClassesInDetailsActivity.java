/*
 * Shows one home-school notice passed in the launching intent and reports to the server that it
 * was read. onCreate inflates the layout, binds the views and calls initData. initData shows a
 * loading dialog, fires the addReadCount request with the notice id, and fills the title and
 * content straight from the intent's News object. onReadCountAddListener only closes the dialog
 * and may show a failure toast; it never changes the displayed text.
 */
package com.galteria.education.parent.ui.classes;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.News;
import com.galteria.education.parent.webservice.BaseWebservice;

import org.json.JSONObject;

/**
 * 家校通知详情
 */
public class ClassesInDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_school_news_details_user)
    ImageView userPhoto;
    @Bind(R.id.tv_school_news_details_title)
    TextView tv_school_news_details_title;
    @Bind(R.id.tv_school_news_details_content)
    TextView tv_school_news_details_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_news_details);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The intent must carry a serializable News under "news", since its notice id is read on
        // the next line.
        News news=(News)getIntent().getSerializableExtra("news");
        requestWebService("SchoolServiceImpl", "addReadCount", new String[]{news.getNoticeId()}, onReadCountAddListener);//详情设置阅读数
        // The text comes from the intent rather than the server reply, so it shows whatever the
        // read-count request returns.
        loadNewsDetails(news);

    }


    private void loadNewsDetails(News news){
        tv_school_news_details_title.setText(news.getNewsTitle());
        tv_school_news_details_content.setText(news.getContent());
    }


    /**
     * Handles the read-count reply. States -1 and 0 both close the dialog and show the network
     * failure toast. State 1 parses the result as JSON and reads the boolean "success"; for
     * example {"success":true} closes the dialog silently, while false also shows the toast. A
     * parse error or missing key is only logged. Any other state just closes the dialog.
     */
    private BaseWebservice.OnCallbackListener onReadCountAddListener = new BaseWebservice.OnCallbackListener() {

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
                        // The result is checked against the text "null" as well as Java null
                        // before being parsed.
                        if (result != null && !result.equals("null")) {
                            JSONObject jsonobject = new JSONObject(result.toString());
                            boolean isSuccess = jsonobject.getBoolean("success");
                            if(isSuccess){
                                dismissLoadingDialog();
                            }else{
                                dismissLoadingDialog();
                                showCustomToast("网络连接失败");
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


}
