/*
 * Turns the received-notice list into the sent-notice list by intercepting its web service calls.
 * Every request from the parent goes through this override, and only the list query is changed
 * before it is passed on.
 */
package com.galteria.education.parent.ui.school;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.webservice.BaseWebservice;

/**
 * 老师发出的教师通知列表Fragment：列表、刷新、翻页和点击修改都与TeacherReceiveFragment相同，
 * 只是NoticeServiceImpl.findTeacherNotice的第二个参数为"2"（发出的），收到的是"1"
 */
@SuppressLint("ValidFragment")
public class TeacherSendFragment extends TeacherReceiveFragment {

    public TeacherSendFragment(BaseApplication application, Activity context,
                               Context mContext) {
        super(application, context, mContext);
    }

    @Override
    protected void requestWebService(String serviceName, String methodName, Object[] params,
                                     BaseWebservice.OnCallbackListener listener) {
        if ("findTeacherNotice".equals(methodName)) {
            // The caller's params array is changed in place, so whatever the parent put at index 1
            // is always replaced before the request is sent.
            params[1] = "2";
        }
        super.requestWebService(serviceName, methodName, params, listener);
    }
}
