/*
 * Shows one headmaster email thread in MaterEmailDetailActivity and deletes emails from it.
 * getDetailMessage takes the email id from the view, fetches a DetailEmail, flattens it into data
 * and binds that list to the view's adapter. Deleting shows a loading indicator, returns to the
 * mail list through toMasterEmail on success, and toasts the error message on either kind of
 * failure. Both flows cancel with the model in onDestroy.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.Presenter;

import android.util.Log;

import com.galteria.education.parent.bean.DetailEmail;
import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.ui.school.schoolmasteremail.MaterEmailDetailActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MasterEmailModel;

import java.util.ArrayList;
import java.util.List;

public class MasterEmailDetailsPersenter extends PresenterImpl<MaterEmailDetailActivity>
{

    MasterEmailModel model = new MasterEmailModel();
    /**
     * The thread in display order. Index 0 is the original email (theme), followed by every reply.
     * The list is rebuilt on each successful load.
     */
    public List<MasterEmail> data = new ArrayList<MasterEmail>();


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getDetailMessage()
    {

        // Requires the view's msgBorad to be set before this is called; its emailId selects the
        // thread.
        int messageId = mView.msgBorad.emailId;
        DetailMessageFromServer(messageId);
    }

    private void DetailMessageFromServer(int messageId)
    {

        mView.showLoading();
        Callback<DetailEmail> callback = new Callback<DetailEmail>()
        {
            @Override
            public void onSuccess(DetailEmail detailMessage)
            {
                mView.dismissLoading();
                // Clearing first keeps a repeated load from appending the same thread twice.
                data.clear();
                Log.e("2222111","111111");

                // With two replies, data becomes [theme, reply1, reply2], so the adapter always
                // shows the original email as its first row.
                data.add(detailMessage.theme);
               data.addAll(detailMessage.reply);

                mView.bindAdapter(data);
            }

            // This request only acts on the single-object result; the list form only writes a log
            // line and leaves the loading indicator as it is.
            @Override
            public void onSuccess(List<DetailEmail> result)
            {
                Log.e("22222","111111");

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
        model.getEmailDetail(messageId, callback);

    }

    /**
     * The id comes from the caller rather than from msgBorad, so any email id can be deleted from
     * this screen.
     */
    public void deleteMessage(int messageId)
    {
        deleteMessageFromServer(messageId);
    }

    private void deleteMessageFromServer(int messageId)
    {
        mView.showLoading();
        Callback callback = new Callback()
        {
            @Override
            public void onSuccess(Object o)
            {
                mView.dismissLoading();
                mView.toMasterEmail();

            }

            // A list-shaped success dismisses the indicator but stays on this screen.
            @Override
            public void onSuccess(List result)
            {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg)
            {
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg)
            {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.deleteEmail(messageId, callback);
    }

}
