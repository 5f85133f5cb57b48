/*
 * Shows the class message board as a paged pull-to-refresh list backed by MessagePresenter. From
 * it the user can open a message, write a new one, or delete one after confirming. onCreate binds
 * the views, sets listeners and asks for page 1 with clearing on. The page field tracks the last
 * requested page: refresh resets it to 1 and load-more increments it. Public methods such as
 * bindAdapter, hasdata, noMoreData, noMoreData1, stopload and stopRefresh adjust the list for load
 * results. Returning from the create or detail screen reloads from page 1.
 */
package com.galteria.education.parent.ui.mymessage.messageboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MsgBorad;
import com.galteria.education.parent.ui.mymessage.CreateMessageActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.presenter.MessagePresenter;
import com.galteria.education.parent.utils.custom_view.CircleImageView;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.widget.view.XListView;

import java.util.List;

public class ClassesFindMessageActivity extends JcBaseActivity<MessagePresenter> implements XListView.IXListViewListener {
    @Bind(R.id.list)
    XListView listView;
    /**
     * Replaced with a new adapter on every bindAdapter call.
     */
    public ListAdapter mAdapter;
    /**
     * 1-based page counter shared by onRefresh and onLoadMore.
     */
    public int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_message_find);
        ButterKnife.bind(this);
        setListener();
        // Views must be bound before this call, because the result handling touches listView.
        mPersenter.getMessageList(page, pageSize, true);
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");
    }

    private void setListener() {
        // Load-more starts enabled. noMoreData turns it off once a last page is seen.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassesFindMessageActivity.this, DetailMessageActivity.class);
                // The id argument, not position, is used as the index. It comes from
                // ListAdapter.getItemId, which is the row's index in the adapter list. position
                // would also count header rows if the list had any. This assumes the adapter list
                // lines up with mPersenter.data.
                intent.putExtra("message", mPersenter.data.get((int) id));
                startActivityForResult(intent, 1003);
            }
        });
    }

    public void bindAdapter(List<MsgBorad> data) {

        // The adapter keeps the given list by reference.
        mAdapter = new ListAdapter(data);
        listView.setAdapter(mAdapter);
    }

    @OnClick(R.id.tv_create_msg)
    public void createMsgClick(View view) {
        startActivityForResult(new Intent(this, CreateMessageActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes trigger a reload whatever the result code, including when the user
        // cancels.
        if (requestCode == 1001) {
            onRefresh();
        }
        if (requestCode == 1003) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 also turns load-more back on, which an earlier last page may have
        // turned off.
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getMessageList(page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request is sent, so the call asks for the next
        // page. The presenter takes it back when that load fails.
        page++;
        mPersenter.getMessageList(page, pageSize, false);
    }

    public void noMoreData() {
        listView.setPullLoadEnable(false);
    }

    public void hasdata() {
        listView.setPullLoadEnable(true);
    }

    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }

    public void stopload() {
        listView.stopLoadMore();
    }

    public class ListAdapter extends BaseAdapter {
        List<MsgBorad> messageList;

        /**
         * No copy is made. Rows read from whatever list was passed in.
         */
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
            // The row position doubles as the id, which the item click handler uses as a list
            // index.
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and looks up child views once per new row. Recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassesFindMessageActivity.this).inflate(R.layout.list_classes_message_item,null);
                viewHolder = new ViewHolder();
                viewHolder.user = (TextView) convertView.findViewById(R.id.tv_class_message_user);
                viewHolder.content = (TextView) convertView.findViewById(R.id.tv_class_message_content);
                viewHolder.num = (TextView) convertView.findViewById(R.id.tv_num_response);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_class_message_time);
                viewHolder.action = (LinearLayout) convertView.findViewById(R.id.tv_class_message_action);
                viewHolder.userPhoto = (CircleImageView) convertView.findViewById(R.id.iv_classes_message_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MsgBorad result = (MsgBorad) getItem(position);
            viewHolder.user.setText(result.receiver);
            viewHolder.content.setText(result.title);
            viewHolder.time.setText(result.createTime);
            // isReply 0 picks the first label. Any other value picks the second.
            viewHolder.num.setText(result.isReply == 0 ? "未回复" : "已回复");
            // Falls back to the child drawable when the photo fails to load.
            Glide.with(ClassesFindMessageActivity.this).load(result.photo).error(getResources().getDrawable(R.drawable.child)).into(viewHolder.userPhoto);

            // A new listener is set on each bind, so a recycled row acts on its current message
            // and not an earlier one.
            viewHolder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop(result);
                }
            });
            return convertView;
        }

        class ViewHolder {
            LinearLayout action;
            CircleImageView userPhoto;
            TextView user, content, time, num;
        }
    }

    /**
     * Passes the load outcome through to the list's refresh header.
     */
    public void stopRefresh(boolean b) {
        listView.stopRefresh(b);
    }


    /**
     * Confirmation dialog. The second button only closes the dialog. The first asks the presenter
     * to delete the message by its messageId.
     */
    public void showPop(final MsgBorad result) {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("温馨提示");
        ad.setMessage("你将删除留言！");
        ad.setButton2("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ad.dismiss();
                    }
                });
        ad.setButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPersenter.deleteMessage(result.messageId);
            }
        });
        ad.show();
    }

}
