/*
 * Shows one headmaster email thread as a list and offers delete and reply. The MasterEmail from
 * the "message" extra is kept in msgBorad. The presenter's getDetailMessage runs on creation and
 * again whenever the reply screen returns. bindAdapter replaces the adapter with the list it is
 * given. Deleting goes through a confirmation dialog to the presenter's deleteMessage, and
 * toMasterEmail closes the screen with RESULT_OK.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.ui.school.schoolmasteremail.Presenter.MasterEmailDetailsPersenter;

import java.util.List;

public class MaterEmailDetailActivity extends JcBaseActivity<MasterEmailDetailsPersenter> implements View.OnClickListener {

    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.tv_repley_content)
    Button btn_reply;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    private ListAdapter mAdapter;
    public MasterEmail msgBorad;
    private List<MasterEmail> data;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_email);

        // Read before the detail request; it is the message the delete and reply handlers send on.
        msgBorad = (MasterEmail) getIntent().getSerializableExtra("message");

        //初始化事件监听器
        setListener();
        //加载邮件详情数据
        mPersenter.getDetailMessage();
    }

    /**
     * 事件监听器
     */
    private void setListener() {
        btn_commit.setOnClickListener(this);
        btn_reply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == btn_commit) {
            // btn_commit deletes after a confirmation; btn_reply opens the reply screen with the
            // same message under "message" and request code 3.
            showPop(msgBorad);
        } else if (v == btn_reply) {
            Intent intent = new Intent(MaterEmailDetailActivity.this, ReplyEmailActivity.class);
            intent.putExtra("message", msgBorad);
            startActivityForResult(intent, 3);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the reply screen reloads the thread through getDetailMessage, whatever
        // the result code.
        if (requestCode == 3) {
            mPersenter.getDetailMessage();
        }
    }

    //绑定数据
    public void bindAdapter(List<MasterEmail> data) {
        // Each call builds a new adapter rather than updating the old one.
        mAdapter = new ListAdapter(data);
        listView.setAdapter(mAdapter);
        this.data = data;
    }

    public void toMasterEmail() {
        // RESULT_OK with no data; the mailbox list refreshes on request code 2 whatever the
        // result.
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * The parameter shadows the field of the same name. Confirming sends only its emailId to
     * deleteMessage; the dialog neither closes the screen nor refreshes it.
     */
    public void showPop(final MasterEmail msgBorad) {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("温馨提示");
        ad.setMessage("你将删除邮件！");
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mPersenter.deleteMessage(msgBorad.emailId);
            }
        });
        ad.show();
    }

    /**
     * Each row shows one message of the thread, and every row's subject line uses the title of the
     * first message rather than its own.
     */
    protected class ListAdapter extends BaseAdapter {
        List<MasterEmail> messageList;

        public ListAdapter(List<MasterEmail> messageList) {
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
        public long getItemId(int id) {
            // The position is also used as the id.
            return id;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Child views are looked up once per inflated row and reused through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MaterEmailDetailActivity.this).inflate(R.layout.list_master_email_item, null);
                holder = new ViewHolder();
                holder.user = (TextView) convertView.findViewById(R.id.tv_class_message_user);
                holder.content = (TextView) convertView.findViewById(R.id.tv_class_message_content);
                holder.title = (TextView) convertView.findViewById(R.id.tv_class_email_title);
                holder.time = (TextView) convertView.findViewById(R.id.tv_class_message_time);
                holder.ll_message = (LinearLayout) convertView.findViewById(R.id.ll_message);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Read from element 0 on every call, so all rows share the first message's title;
            // getView runs only when the list has rows, so index 0 exists.
            title = messageList.get(0).title;

            MasterEmail result = (MasterEmail) getItem(position);
            // Sender and subject get a Chinese label prefix with spaces; content and time are
            // shown as they come.
            holder.user.setText("发件人:   " + result.sender);
            holder.content.setText(result.content);
            holder.time.setText(result.creTime);
            holder.title.setText("主题:   " + title);
            return convertView;
        }
    }

    class ViewHolder {

        TextView user;
        TextView title;
        TextView content;
        TextView time;
        LinearLayout ll_message;
    }
}
