/*
 * Shows a message thread as a list, with the theme message first and its replies after it, and
 * lets the user post a reply or delete a reply. onCreate takes the thread's MsgBorad from the
 * intent and asks the presenter to load the thread. The presenter then calls back into
 * bindAdapter, getContent, emptyContent and showPop's delete path. The public msgBorad field is
 * shared state: the presenter reads its messageId and receiveId for every request, so it must be
 * set before any presenter call.
 */
package com.galteria.education.parent.ui.mymessage.messageboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MsgBorad;
import com.galteria.education.parent.ui.mymessage.messageboard.presenter.DetailMessagePresenter;
import com.galteria.education.parent.utils.KeyboardLayout;
import com.galteria.education.parent.utils.custom_view.CircleImageView;
import com.galteria.education.parent.widget.HeaderView;

import java.util.List;

public class DetailMessageActivity extends JcBaseActivity<DetailMessagePresenter> {

    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.tv_repley_content)
    EditText repley_content;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.headerview)
    HeaderView headerview;
    KeyboardLayout keyboardLayout;
    public MsgBorad msgBorad;
    private ListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_message);
        // The thread arrives as a Serializable extra under "message". Without it msgBorad is null
        // and the title line below throws.
        msgBorad = (MsgBorad) getIntent().getSerializableExtra("message");

        keyboardLayout = KeyboardLayout.assistActivity(this);
        setListener();
        headerview.setTitle(msgBorad.receiver);
        // This must run after msgBorad is assigned, because the presenter reads
        // mView.msgBorad.messageId to build the request.
        mPersenter.getDetailMessage();//获取留言消息详情列表
    }

    private void setListener() {
        // When the soft keyboard appears, focus moves to the reply field so typing goes there.
        // Nothing is done when it hides.
        keyboardLayout.setOnKeyboardStateChangeListener(new KeyboardLayout.OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardShow() {
                repley_content.setFocusable(true);
                repley_content.requestFocus();
            }

            @Override
            public void onKeyboardHide() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with no data intent before finishing, instead of the
        // default cancelled result.
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * Called after each successful load. It builds a fresh adapter over the list it is given,
     * which is the presenter's own data list, so that list must not change without the adapter
     * being notified.
     */
    public void bindAdapter(List<MsgBorad> data){
        mAdapter = new ListAdapter(data);
        listView.setAdapter(mAdapter);
    }

    /**
     * 获取留言回复内容框的留言内容
     */
    public String getContent() {
        // Appending an empty string turns the field's Editable into a plain String for the
        // presenter's check and request.
        return repley_content.getText()+"";
    }

    /**
     * 清空留言内容框内容
     */
    public void emptyContent(){
        repley_content.setText("");
    }

    /**
     * 留言点击
     */
    @OnClick(R.id.btn_commit)
    public void replyClick(View view) {
        mPersenter.replyMessage();
    }

    /**
     * Adapts the thread list. Position 0 is the theme message, because the presenter always puts
     * it first, and every row below it is a reply.
     */
    protected class ListAdapter extends BaseAdapter {

        List<MsgBorad> messageList;

        public ListAdapter(List<MsgBorad> messageList) {
            this.messageList = messageList;
        }

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Object getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView user;
            TextView content;
            TextView time;
            TextView num;
            LinearLayout action;
            CircleImageView userPhoto;
            LinearLayout ll_message;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Rows are inflated with no parent and then reused through the ViewHolder stored
                // as the view's tag, so every visual property set below must be set on both
                // branches.
                convertView = LayoutInflater.from(DetailMessageActivity.this).inflate(R.layout.list_classes_message_item, null);
                holder = new ViewHolder();
                holder.user = (TextView) convertView.findViewById(R.id.tv_class_message_user);
                holder.content = (TextView) convertView.findViewById(R.id.tv_class_message_content);
                holder.num = (TextView) convertView.findViewById(R.id.tv_num_response);
                holder.time = (TextView) convertView.findViewById(R.id.tv_class_message_time);
                holder.action = (LinearLayout) convertView.findViewById(R.id.tv_class_message_action);
                holder.userPhoto = (CircleImageView) convertView.findViewById(R.id.iv_classes_message_photo);
                holder.ll_message = (LinearLayout) convertView.findViewById(R.id.ll_message);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            final MsgBorad result = (MsgBorad) getItem(position);

            // The delete action shows only on reply rows whose sender equals the theme row's
            // sender. For a theme by A with replies from A and B, only A's reply gets the action.
            // The theme row itself never gets it.
            if (position!=0&&result.sender.equals(messageList.get(0).sender))
                holder.action.setVisibility(View.VISIBLE);
            else
                holder.action.setVisibility(View.GONE);
            holder.user.setText(result.sender);
            holder.content.setText(result.content);
            // Glide loads the sender photo into the circular image and shows the child drawable if
            // loading fails.
            Glide.with(DetailMessageActivity.this).load(result.photo).error(getResources().getDrawable(R.drawable.child)).into(holder.userPhoto);
            // The theme row shows its time and a reply count. With 4 items this reads "回复条数(3)",
            // and with 1 item it reads "未回复".
            // A recycled reply row gets the layout's colours and its time back.
            if (position == 0) {
                holder.ll_message.setBackgroundResource(R.color.white1);
                holder.user.setTextColor(getResources().getColor(R.color.row_title));
                holder.time.setVisibility(View.VISIBLE);
                holder.num.setTextColor(getResources().getColor(R.color.theme_orange));
                holder.time.setText(result.createTime);
                holder.num.setText(messageList.size() == 1 ? "未回复" : "回复条数(" + (messageList.size() - 1) + ")");
            } else {
                // A reply row uses the num view to show its own creation time and hides the
                // separate time view.
                holder.user.setTextColor(Color.parseColor("#FF9B19"));
                holder.ll_message.setBackgroundColor(Color.parseColor("#f6f6f6"));
                holder.time.setVisibility(View.GONE);
                holder.num.setTextColor(Color.parseColor("#8c8c8c"));
                holder.num.setText(result.createTime);
            }
            // The listener is set again on every bind so that the captured result matches the row
            // being shown, even in a recycled view.
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(result);
                }
            });
            return convertView;
        }
    }
    /**
     * Asks for confirmation before a delete. setButton2 is the cancel button and only dismisses;
     * setButton is the confirm button and asks the presenter to delete the reply by its messageId,
     * which reloads the thread on success.
     */
    public void showPop(final MsgBorad result){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("你将删除留言！");
        alertDialog.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPersenter.deleteReply(result.messageId);
            }
        });
        alertDialog.show();
    }
}
