/*
 * Lets a parent send a message to a chosen teacher. getTeacherList loads the teachers from the
 * server into teacherList and puts their real names, in the same order, into data, which the view
 * shows for selection. addMessage maps the picked name back through data to a position in
 * teacherList, checks the form and posts the message. Along the way the view gets loading, toast
 * and navigation calls.
 */
package com.galteria.education.parent.ui.presenter;

import com.galteria.education.parent.bean.Teacher;
import com.galteria.education.parent.ui.mymessage.CreateMessageActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class CreateMessagePresenter extends PresenterImpl<CreateMessageActivity> {

    MessageModel model = new MessageModel();
    /**
     * Holds one real name for each entry of teacherList, at the same position, so a position found
     * here also indexes teacherList.
     */
    public List<String> data = new ArrayList<String>();
    public List<Teacher> teacherList = new ArrayList<Teacher>();
    /**
     * Position of the chosen name in data, set by addMessage before varify reads it; it is -1 when
     * the name is not in the list.
     */
    int index;


    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }


    public void getTeacherList() {
        teacherListFromServer();
    }

    public void addMessage() {
        String title = mView.messageTitle();
        String content = mView.messageContent();
        String teachername = mView.getTeacherName();
        // indexOf returns the first match, so if two teachers share a realName, for example at
        // entries 0 and 3, either choice resolves to 0 and sends to that teacher's id.
        index = data.indexOf(teachername);
        if(varify(title,content,teachername)){
            addMessageToServer(teacherList.get(index).teacherId,content,title);
        }
    }

    private void addMessageToServer(int TeacherId,String MessageContent,String title) {
        mView.showLoading();
        Callback callback = new Callback(){

            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.showToast("留言成功！");
                // After a successful send the toast is shown first, and then the view moves on
                // through startAct.
                mView.startAct();
            }

            @Override
            public void onSuccess(List result) {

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
        };
        // The raw Callback means the success result arrives as a plain Object, and this code
        // ignores its content.
        model.addMessage( TeacherId, MessageContent, title, callback);
    }

    private void teacherListFromServer(){
        mView.showLoading();
        Callback<Teacher> callback = new Callback<Teacher>(){

            @Override
            public void onSuccess(List<Teacher> result) {
                mView.dismissLoading();
                // Clearing before addAll replaces the previous load instead of appending to it, so
                // repeated calls keep one copy of each teacher.
                teacherList.clear();
                teacherList.addAll(result);
                addData(result);
            }

            @Override
            public void onSuccess(Teacher teacher) {

            }


            // Server and network failures only hide the loading indicator, with no toast;
            // teacherList and data keep whatever the last successful load put there.
            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.getTeacherList(callback);
    }

    private void addData(List<Teacher> result) {
        // The name list is replaced with teacherList, so both stay in step. With no teacher a
        // toast says the list is empty.
        data.clear();
        if(result != null && result.size() > 0){
            for (int i = 0; i <= result.size()-1; i++) {
                data.add(result.get(i).realName);
            }
            mView.setTeacher(data);
        }else {
            mView.showToast("教师列表为空");
        }
    }


    private boolean varify(String title, String content, String teacherName) {
        boolean result = true;
        // Empty strings, or a teacher no longer in the list, block sending, and a toast asks the
        // user to fill in every field.
        if("".equals(title) || "".equals(content) || "".equals(teacherName) || index < 0){
            result = false;
            mView.showToast("信息没有填完哦！");
        }
        return result;
    }
}
