/*
 * Sends a reply to an existing headmaster email from ReplyEmailActivity. addEmail reads the title
 * and content from the view, rejects the pair when either is empty, and otherwise posts them with
 * the answered email's id through MasterEmailModel under a loading indicator. On success the view
 * shows a toast and moves on through startAct. Server and network errors only dismiss the
 * indicator. onDestroy cancels any requests still pending in the model.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.Presenter;

import com.galteria.education.parent.bean.Teacher;
import com.galteria.education.parent.ui.school.schoolmasteremail.ReplyEmailActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MasterEmailModel;

import java.util.ArrayList;
import java.util.List;

public class ReplyEmailPresenter extends PresenterImpl<ReplyEmailActivity> {

    MasterEmailModel model = new MasterEmailModel();
    public List<String> data = new ArrayList<String>();
    public List<Teacher> teacherList = new ArrayList<Teacher>();
    int index;
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * id is passed to the model unchanged as the email being replied to; it is not checked here.
     */
    public void addEmail(int id) {
        String title = mView.messageTitle();
        String content = mView.messageContent();
        if (varify(title,content)){
            addEmailToServer(content,title,id);
        }
    }
    /**
     * Content comes before title here, matching model.addEmail; the same call with -1 as the id
     * creates a new email.
     */
    private void addEmailToServer(String content, String title, int id) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.showToast("发送成功！");
                mView.startAct();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();

            }
        };
        model.addEmail(content, title, id, callback);
    }

    /**
     * The check is an exact comparison with "", so whitespace-only text and null both pass.
     */
    private boolean varify(String title, String content) {
        boolean flag=true;
        if ("".equals(title) || "".equals(content)){
            mView.showToast("信息没有填完哦！");
            flag=false;

        }
        return flag;
    }
}
