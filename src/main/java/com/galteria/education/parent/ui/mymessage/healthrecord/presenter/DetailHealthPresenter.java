/*
 * Sends an edited health record to the server through a MessageModel owned by this presenter, and
 * drives the detail screen around that request: the loading indicator, a toast, and going back on
 * success. A bottom popup lets the user set a TextView to "正常" or "异常". Those texts are what
 * change later turns into "0" or "1" for the four status fields passed to updateHealth.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.mymessage.healthrecord.DetailHealthActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.List;

public class DetailHealthPresenter extends PresenterImpl<DetailHealthActivity>{
    MessageModel model =new MessageModel();
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still held by the model are cancelled after the superclass teardown.
        model.cancelAllRequest();
    }

    /**
     * The four status texts go through change before sending, while temperature and description
     * are sent as given. Loading stays visible until one of the callbacks below runs.
     */
    public void updateHealth(int hid, String temperature, String foodRice, String excrete, String drink, String emotion, String description) {
        mView.showLoading();
        Callback callback = new Callback(){
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.showToast("修改成功");
                mView.back();
            }

            // A list result only hides the loading indicator: no toast and no navigation back.
            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                // Network failures show a fixed message instead of any text from the request.
                mView.dismissLoading();
                mView.showToast("网络错误");
            }
        };
        model.updateHealth(hid,temperature,change(foodRice),change(excrete),change(drink),change(emotion),description,callback);
    }

    /**
     * Only the exact text "正常" maps to "0", and every other text, including "异常", maps to "1". A
     * null str throws NullPointerException.
     */
    public String change(String str){
        return (str.equals("正常"))?"0":"1";
    }

    /**
     * Each option dismisses the window. The two status options also overwrite parent's text, and
     * cancel leaves it unchanged.
     */
    public void showPopwindow(TextView parent) {
        View view = ((LayoutInflater) mView.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout, null);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView tv_normal = (TextView) view.findViewById(R.id.tv_normal);
        tv_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                parent.setText("正常");
            }
        });
        TextView tv_abnormal = (TextView) view.findViewById(R.id.tv_abnormal);
        tv_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                parent.setText("异常");
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

    }
}
