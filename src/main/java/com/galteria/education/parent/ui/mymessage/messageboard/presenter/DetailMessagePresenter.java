/*
 * Drives DetailMessageActivity through a MessageModel: it loads a thread, posts replies and
 * deletes replies or messages. It reads the target ids from the view's msgBorad. A successful
 * reply, or a successful delete's object callback, reloads the whole thread. The reload refills
 * the shared data list, theme first, and rebinds the adapter. Pending model requests are cancelled
 * when the presenter is destroyed.
 */
package com.galteria.education.parent.ui.mymessage.messageboard.presenter;

import com.galteria.education.parent.bean.DetailMessage;
import com.galteria.education.parent.bean.MsgBorad;
import com.galteria.education.parent.ui.mymessage.messageboard.DetailMessageActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class DetailMessagePresenter extends PresenterImpl<DetailMessageActivity> {
    MessageModel model = new MessageModel();

    public List<MsgBorad> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getDetailMessage(){
        // Always reloads the thread opened in the activity, using the theme's messageId.
        int messageId = mView.msgBorad.messageId;
                DetailMessageFromServer(messageId);
    }

    public void replyMessage() {
        // The reply goes to the thread's receiveId with the theme's messageId as its parent and a
        // fixed title.
        int receivedId = mView.msgBorad.receiveId;
        String content = mView.getContent();
        String title = "回复";
        int parentId = mView.msgBorad.messageId;
        if (verify(content))
            replyMessageToServer(receivedId, content, title, parentId);
    }

    private boolean verify(String content) {
        // Only the exact empty string is rejected, so nothing is sent or shown for an empty field;
        // a reply made only of spaces still passes.
        return !content.equals("");
    }

    private void replyMessageToServer(int receivedId, String content, String title, int parentId) {
        // The object-success callback and both error callbacks hide the loading indicator. On an
        // error no message is shown and the typed text stays in the field.
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.showToast("回复成功");
                // The field is cleared only after the server accepts the reply, and then the
                // thread is fetched again so the new reply appears.
                mView.emptyContent();
                DetailMessageFromServer(mView.msgBorad.messageId);
            }

            @Override
            public void onSuccess(List o) {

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

        model.replyMessage(receivedId, content, title, parentId, callback);


    }

    //获取留言消息详情数据
    private void DetailMessageFromServer(int messageId){
        mView.showLoading();
        Callback<DetailMessage> callback = new Callback<DetailMessage>() {
            @Override
            public void onSuccess(DetailMessage result) {
                mView.dismissLoading();
                // The list is rebuilt in place, with the theme message at index 0 and the replies
                // after it. The adapter relies on that order for its header row and for the sender
                // comparison that decides the delete action.
                data.clear();
                data.add(result.theme_msg);
                data.addAll(result.reply_msg);
                // The same list object is passed on each load, but the view wraps it in a new
                // adapter each time.
                mView.bindAdapter(data);
            }

            @Override
            public void onSuccess(List<DetailMessage> result) {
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
        model.getMessageDetail(messageId, callback);

    }

    public void deleteMessage(int messageId){
        deleteMessageFromServer(messageId);
    }

    /**
     * On success the thread is reloaded. Server and network errors hide the loader and toast the
     * server's message.
     */
    private void deleteMessageFromServer(int messageId) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                getDetailMessage();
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


    public void deleteReply(int messageId){
        deleteReplyFromServer(messageId);
    }

    /**
     * Same handling as deleteMessageFromServer but through model.deleteReply. The confirm
     * dialog uses this path.
     */
    private void deleteReplyFromServer(int messageId) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // getDetailMessage reloads by the theme's messageId taken from the view, not by
                // the deleted reply's id.
                getDetailMessage();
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
        model.deleteReply(messageId,callback);

    }
}
