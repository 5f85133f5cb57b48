/*
 * Fetches a student's health records from MessageModel one page at a time, filtered by start and
 * end times read from the activity, and accumulates them in data for the activity's adapter. A
 * clearing load replaces data and rebinds the adapter, and any other load appends. After each page
 * the view is told whether more pages may follow, none follow, or nothing exists. When an
 * appending load fails, the view's page counter is moved back by one. Deleting a record from the
 * popup makes the view refresh.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord.presenter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.HealthRecord;
import com.galteria.education.parent.ui.mymessage.healthrecord.HealthRecordActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a student's health records page by page into data, and offers view and delete actions from a
 * popup.
 */
public class HealthRecordPresenter extends PresenterImpl<HealthRecordActivity> {
    MessageModel model=new MessageModel();
    /**
     * Bound to the view by bindAdapter on clearing loads and then changed in place, so appends
     * must notify the adapter themselves.
     */
    public List<HealthRecord> data=new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * ifClear chooses between replacing data and appending to it. page and pageSize are passed
     * through unchanged.
     */
    public void getHealthRecord(int studentId,int page,int pageSize,boolean ifClear){
        String startTime = mView.getStartTime();
        String endTime = mView.getEndTime();
        HealthRecordFromServer(studentId,startTime,endTime,page,pageSize,ifClear);
        Log.e("ClassID",""+studentId);
    }

    private void HealthRecordFromServer(int studentId,String startTime,String endTime,int page,int pageSize,final boolean ifClear) {
        mView.showLoading();
        Callback<HealthRecord> callback =new Callback<HealthRecord>() {
            @Override
            public void onSuccess(HealthRecord healthRecord) {

            }

            @Override
            public void onSuccess(List<HealthRecord> result) {
                mView.dismissLoading();
                stopLoading(true);
                // Only a clearing request rebinds the adapter. Later pages are appended to the
                // list that was already bound, and its adapter notified.
                if(ifClear){
                    data.clear();
                    if(result!=null&& result.size()>0){
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                }else{
                    if(result!=null){
                        data.addAll(result);
                        mView.mAdapter.notifyDataSetChanged();
                    }
                }
                // With pageSize 10: a full page of 10 calls hasdata. A page of 4 calls noMoreData.
                // An empty page after 20 loaded rows calls noMoreData. An empty clearing load
                // leaves data empty and calls noMoreData1.
                if(result!=null&&result.size()==pageSize) {mView.hasdata();}
                if(((result==null||result.size()==0)&&data.size()>0)||(result!=null&&result.size()!=0&&result.size()<pageSize)){mView.noMoreData();}
                if((result==null||result.size()==0)&&data.size()==0){mView.noMoreData1();}
            }
            @Override
            public void onServerError(int code, String msg) {
                // Only appending loads roll the view's page counter back. Clearing loads leave it
                // untouched.
                if (!ifClear) mView.page--;
                mView.dismissLoading();
                // false tells stopRefresh that the load failed.
                stopLoading(false);
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!ifClear) mView.page--;
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
            }
        };
        // Empty time filters are sent as null
        String start=(startTime==null||startTime.equals(""))?null:startTime;
        // The null check comes first, so equals is never called on null.
        String end=(endTime==null||endTime.equals(""))?null:endTime;
        model.getHealthRecord(studentId,start,end,page,pageSize,callback);
    }

    /**
     * Ends both indicators, the load-more one and the refresh one, for success and failure alike.
     */
    private void stopLoading(boolean success) {
        mView.stopload();
        mView.stopRefresh(success);
    }

    /**
     * Only hid is sent to the model, and no loading indicator is shown. Failures only show a
     * toast.
     */
    private void deleteHealthRecord(int studentId,int hid) {
        Callback callback =new Callback(){
            @Override
            public void onSuccess(Object o) {
                // After a delete the list reloads from page 1.
                mView.onRefresh();
            }

            @Override
            public void onSuccess(List list) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("网络错误");
            }
        };
        model.deleteHealthRecord(hid,callback);
    }

    /**
     * Reuses the status popup layout but relabels its first two options to "查看" and "删除". The
     * first opens the detail screen for record, and the second deletes it by record.id.
     */
    public void showPopwindow(final int studentId, TextView parent, final HealthRecord record) {
        View view = ((LayoutInflater) mView.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout, null);
        final PopupWindow  window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        TextView tv_normal = (TextView) view.findViewById(R.id.tv_normal);
        tv_normal.setText("查看");
        tv_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                mView.toDetail(record);
            }
        });
        TextView tv_abnormal = (TextView) view.findViewById(R.id.tv_abnormal);
        tv_abnormal.setText("删除");
        tv_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                deleteHealthRecord(studentId, record.id);
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Animation and placement are applied only after every listener is wired.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


}
