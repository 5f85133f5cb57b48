/*
 * Loads a paged message list for ClassesFindMessageActivity and deletes messages from it, through
 * a MessageModel. Each page either replaces the shared data list and rebinds the adapter, or is
 * appended and the existing adapter notified. The page size then decides which of the view's
 * more-data signals is raised. A failed append undoes the view's page counter so the same page can
 * be requested again. A successful delete's object callback reloads from page 1 with clearing.
 */
package com.galteria.education.parent.ui.mymessage.messageboard.presenter;

import android.util.Log;

import com.galteria.education.parent.bean.MsgBorad;
import com.galteria.education.parent.ui.mymessage.messageboard.ClassesFindMessageActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends PresenterImpl<ClassesFindMessageActivity>{
    MessageModel model = new MessageModel();

    public List<MsgBorad> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getMessageList(int page, int pageSize, boolean ifClear){
        messageListFromServer(page, pageSize,ifClear);
    }

    public void deleteMessage(int messageId){
        deleteMessageFromServer(messageId);
    }

    private void deleteMessageFromServer(int messageId) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // After a delete the list restarts from page 1 with ifClear set, so the shown list
                // is replaced rather than appended to.
                getMessageList(1,BaseConstant.PAGESIZE,true);
            }

            @Override
            public void onSuccess(List o) {
                mView.dismissLoading();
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
        model.deleteMessage(messageId,callback);
    }

    private void messageListFromServer(final int page , final int pageSize, final boolean ifClear){
        mView.showLoading();
        // Only the list form of onSuccess handles the result; the single-object form does nothing.
        Callback<MsgBorad> callback = new Callback<MsgBorad>() {
            @Override
            public void onSuccess(MsgBorad result) {
            }

            @Override
            public void onSuccess(List<MsgBorad> result) {
                Log.e("result`````",""+(result == null ? 0 : result.size()));
                mView.dismissLoading();
                // Ends both the load-more and the pull-to-refresh indicators, whichever was
                // active.
                stopLoading(true);
                // A clear replaces the contents and rebinds the adapter. Otherwise the page is
                // appended to the list that is already bound, and its adapter notified.
                if(ifClear){
                    data.clear();
                    if(result!=null&&result.size()>0){
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                }else if (result != null) {
                    data.addAll(result);
                    mView.mAdapter.notifyDataSetChanged();
                }

                //是否有下一页数据
                if (result!=null&&result.size()==pageSize){
                    mView.hasdata();
                }
                //没有更多数据了
                if (((result==null||result.size()==0)&&data.size()>0)||
                        result!=null&&result.size()!=0&&result.size()<pageSize){
                    mView.noMoreData();
                }
                //通知
                if ((result==null||result.size()==0)&&data.size()==0){
                    mView.noMoreData1();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // Only an append rolls back the view's page, so the next load-more asks for the
                // failed page again. A clearing load leaves the page as it is.
                if (!ifClear) mView.page--;
                mView.dismissLoading();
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
        model.getMessageList(page, pageSize,callback);
    }

    /**
     * Called on both success and failure, telling the view to stop loading and whether the refresh
     * succeeded.
     */
    private void stopLoading(boolean success) {
        mView.stopload();
        mView.stopRefresh(success);
    }
}
