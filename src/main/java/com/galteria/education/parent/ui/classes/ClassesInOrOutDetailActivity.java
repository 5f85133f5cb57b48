/*
 * Shows one attendance record, either taken from the intent or fetched from the server. initData,
 * called from onCreate, fills the views from a Clock parcelable stored under "inorout". onResume
 * instead reads a JSON string under "content", takes its "id" and requests the record by that id;
 * onFindSchoolNewsListener then fills the same views from the reply. onNewIntent stores each new
 * intent so that the onResume that follows reads its extras.
 */
package com.galteria.education.parent.ui.classes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.config.Settings;
import com.galteria.education.parent.model.Clock;
import com.galteria.education.parent.webservice.BaseWebservice;

import org.json.JSONObject;

/**
 * 出入校详情
 */
public class ClassesInOrOutDetailActivity extends BaseActivity {

    @Bind(R.id.tv_classes_in_out_studentName)
    TextView classes_tv_studentName;
    @Bind(R.id.tv_classes_in_out_time)
    TextView classes_time;
    @Bind(R.id.tv_classes_in_out_type)
    TextView inOutType;
    @Bind(R.id.iv_classes_in_out)
    ImageView classes_iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_in_out_details);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Acts only when the extras contain "inorout"; otherwise the views keep their layout defaults.
     */
    @Override
    protected void initData() {
        Intent intent=getIntent();
        Bundle bundle=null;
        if(intent!=null&&intent.getExtras()!=null){
            bundle=intent.getExtras();
            if(bundle.containsKey("inorout")){
                Clock inOutData=intent.getParcelableExtra("inorout");
                classes_tv_studentName.setText(inOutData.getStudentName());
                classes_time.setText(inOutData.getTime());
                // Marking "1" to "4" maps to entering school, leaving school, boarding and leaving
                // the bus. Any other value leaves the type label unchanged.
                if(inOutData.getMarking().equals("1")){
                    inOutType.setText("入校");
                }else if(inOutData.getMarking().equals("2")){
                    inOutType.setText("离校");
                }else if(inOutData.getMarking().equals("3")){
                    inOutType.setText("上车");
                }else if(inOutData.getMarking().equals("4")){
                    inOutType.setText("下车");
                }
                // The photo URL is the endpoint plus the Clock's getTemperature value with each
                // backslash turned into a forward slash, so a value like img\a.jpg becomes
                // img/a.jpg.
                BaseApplication.getInstance().iamgeViewLoader(classes_iv, Settings.getWSEndPointPro()+inOutData.getTemperature().replaceAll("\\\\","/"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent=getIntent();
        Bundle bundle=null;
        if(intent!=null&&intent.getExtras()!=null){
            bundle=intent.getExtras();
            // Used when the intent carries a "content" JSON string with an integer "id" instead of
            // a Clock.
            if(bundle.containsKey("content")){
                String content=intent.getStringExtra("content");
                try{
                    showLoadingDialog();
                    JSONObject jPush=new JSONObject(content);
                    int id=jPush.getInt("id");
                    // The id is sent as a string. If the JSON cannot be parsed or has no "id", the
                    // catch closes the dialog opened above.
                    requestWebService("ClockReceptionImpl", "findClockRecptionById", new Object[]{id + "",}, onFindSchoolNewsListener);
                }catch (Exception e){
                    dismissLoadingDialog();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent, so storing the intent here is what lets it see the new
        // "content" extra instead of the old one.
        setIntent(intent);//必须调用这段代码，需要将当前这个intent进行保存。
    }

    /**
     * Closes the loading dialog first, whatever the state. States -1 and 0 show the network
     * failure toast. State 1 parses the reply and fills the views only when "message" equals
     * "success", reading the fields from the nested "data" object. Other states and parse errors
     * change nothing on screen.
     */
    private BaseWebservice.OnCallbackListener onFindSchoolNewsListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
                dismissLoadingDialog();
            switch (state) {
                case -1:
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jsonobject = new JSONObject(""+result);
                            String status=jsonobject.getString("message");
                            if(status.equals("success")){
                                jsonobject=jsonobject.getJSONObject("data");
                                classes_tv_studentName.setText(jsonobject.getString("studentName"));
                                classes_time.setText(jsonobject.getString("time"));
                                if(jsonobject.getString("marking").equals("1")){
                                    inOutType.setText("入校");
                                }else if(jsonobject.getString("marking").equals("2")){
                                    inOutType.setText("离校");
                                }else if(jsonobject.getString("marking").equals("3")){
                                    inOutType.setText("上车");
                                }else{
                                    inOutType.setText("下车");
                                }
                                // Builds the photo URL the same way as initData, but from the
                                // reply's "photoStr" field.
                                BaseApplication.getInstance().iamgeViewLoader(classes_iv, Settings.getWSEndPointPro()+jsonobject.getString("photoStr").replaceAll("\\\\","/"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    };
}
