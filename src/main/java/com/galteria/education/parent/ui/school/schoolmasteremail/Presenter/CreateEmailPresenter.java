/*
 * Composes and sends a new headmaster email from CreateEmailActivity. addEmail reads the title and
 * content from the view, stops with a toast when either is empty, and otherwise posts them through
 * MasterEmailModel while a loading indicator is shown. A successful send shows a toast and hands
 * control to the view's startAct. Server and network errors only dismiss the indicator. onDestroy
 * cancels the model's pending requests so that no callback reaches a destroyed view.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.Presenter;

import com.galteria.education.parent.bean.Teacher;
import com.galteria.education.parent.ui.school.schoolmasteremail.CreateEmailActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MasterEmailModel;

import java.util.ArrayList;
import java.util.List;

public class CreateEmailPresenter extends PresenterImpl<CreateEmailActivity>
{

    /**
     * Every request this presenter makes goes through this one model, so the single
     * cancelAllRequest call in onDestroy covers all of them.
     */
    MasterEmailModel model = new MasterEmailModel();
    public List<String> data = new ArrayList<String>();

    public List<Teacher> teacherList = new ArrayList<Teacher>();
    int index;
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void addEmail()
    {
        String title = mView.messageTitle();
        String content = mView.messageContent();
        if (varify(title,content)){
            addEmailToServer(content, title);
        }

    }

    /**
     * Content comes before title here, matching the argument order of model.addEmail.
     */
    private void addEmailToServer(String content, String title)
    {
        mView.showLoading();
        Callback callback = new Callback()
        {
            @Override
            public void onSuccess(Object o)
            {
                mView.dismissLoading();
                mView.showToast("发送成功！");
                mView.startAct();
            }

            @Override
            public void onSuccess(List result)
            {

            }

            @Override
            public void onServerError(int code, String msg)
            {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg)
            {
                mView.dismissLoading();

            }
        };
        // The id slot gets -1, where ReplyEmailPresenter passes the id of the email being
        // answered.
        model.addEmail(content, title, -1, callback);
    }

    /**
     * Only exactly empty strings are rejected. Whitespace-only text passes, and so does null,
     * because "".equals(null) is false.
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
