/*
 * Shows the parent's paged list of headmaster mail, with an edit mode for choosing several
 * messages to delete and links to compose and open a message. Pages are asked for through the
 * presenter's getEmailList. The public methods bindAdapter, stopRefresh, stopload, noMoreData and
 * setLinear are not called within this class and only change the list and panels for whoever
 * delivers results. Edit mode is keyed by the text of tv_bianji, which the item click handler,
 * onClick and onRefresh compare or reset. re2 is shown instead of re1 while editing. Returning
 * from the compose screen (request code 1) or the detail screen (code 2) always ends in onRefresh.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.ui.school.schoolmasteremail.Presenter.MasterEmailPersenter;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class HeadmasterMailActivity extends JcBaseActivity<MasterEmailPersenter> implements XListView.IXListViewListener, View.OnClickListener {
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.sv_no_content)
    LinearLayout sv_no_content;
    @Bind(R.id.tv_bianji)
    TextView tv_bianji;
    @Bind(R.id.tv_totlechecked)
    Button tv_totlechecked;
    @Bind(R.id.tv_delete)
    Button tv_delete;
    @Bind(R.id.re1)
    RelativeLayout re1;
    @Bind(R.id.re2)
    LinearLayout re2;

    /**
     * Pages start at 1. onRefresh resets the page to 1, and onLoadMore increments it before asking
     * for the next page; the presenter takes it back when that request fails.
     */
    public int page = 1;
    /**
     * Sent unchanged with every getEmailList call, while page moves.
     */
    private int pageSize = BaseConstant.PAGESIZE;

    /**
     * Rebuilt on every bindAdapter call, so its own mClick edit flag starts at false with each new
     * list; onClick flips that flag directly.
     */
    public ListAdapter mAdapter;
    public Boolean mClick = false;
    /**
     * The list last passed to bindAdapter, which the adapter shares, so setFlag calls made through
     * data1 appear in the rows after notifyDataSetChanged. It is empty until the first bind, so
     * the edit button shows a toast instead of entering edit mode.
     */
    private List<MasterEmail> data1 = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headmaster_mail);
        // Binding has to come before setListener, which dereferences the bound views.
        ButterKnife.bind(this);
        //初始化事件监听器
        setListener();
        // The first page is requested with the same true flag that a pull-to-refresh uses;
        // onLoadMore passes false.
        mPersenter.getEmailList(page, pageSize, true);
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");

    }


    /**
     * 事件监听器
     */
    private void setListener() {
        // 设置可刷新
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        tv_bianji.setOnClickListener(this);
        tv_totlechecked.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode (label "编辑") a tap opens the detail screen with request code
                // 2. In edit mode it toggles the row's check box instead.
                if (tv_bianji.getText().equals("编辑")) {

                    Intent intent = new Intent(HeadmasterMailActivity.this, MaterEmailDetailActivity.class);
                    // id is the row index because getItemId returns the adapter position, and it
                    // stays the index even when the list view puts a header row ahead of the data.
                    intent.putExtra("message", mPersenter.data.get((int) id));
                    startActivityForResult(intent, 2);
                } else {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    // Toggling only the box would be lost when the row is recycled, since getView
                    // redraws it from isFlag, so the new state is also written to the MasterEmail.
                    holder.cb.toggle();
                    mAdapter.emailsList.get((int) id).setFlag(holder.cb.isChecked());

                }

            }
        });

    }

    /**
     * 加载刷新执行的方法
     */
    @Override
    public void onRefresh() {
        page = 1;
        // Besides reloading page 1, this leaves edit mode: both labels return to their defaults
        // and re1 replaces re2. The adapter's mClick is not touched here; the new adapter built by
        // bindAdapter starts with it false.
        tv_bianji.setText("编辑");
        tv_totlechecked.setText("全选");
        re1.setVisibility(View.VISIBLE);
        re2.setVisibility(View.GONE);
        mPersenter.getEmailList(page, pageSize, true);
    }

    /**
     * 加载更多执行的方法
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request, so it names the page being fetched; for example, after
        // pages 1 and 2 have loaded, the next pull asks for page 3.
        page++;
        mPersenter.getEmailList(page, pageSize, false);
    }

    //没有更多的数据
    public void noMoreData() {
        // Turns off pull-to-load-more on the list; hasdata and bindAdapter turn it back on.
        listView.setPullLoadEnable(false);
    }

    public void hasdata() {
        listView.setPullLoadEnable(true);
    }

    //没有更多的数据
    public void noMoreData1() {
        listView.setPullLoadEnable1(false);
    }

    //加载更多完成
    public void stopload() {
        listView.stopLoadMore();
    }

    //刷新完成
    public void stopRefresh(boolean result) {
        listView.stopRefresh(result);
    }

    //新建邮件
    @OnClick(R.id.tv_create_msg)
    public void createMsgClick(View v) {
        Intent intent = new Intent(HeadmasterMailActivity.this, CreateEmailActivity.class);
        // Request code 1 marks a return from the compose screen in onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void SetBianji() {
        // bindAdapter makes it visible again, so the edit button returns whenever a list is bound.
        tv_bianji.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return with code 1, whether cancelled or not, and every return with code 2 reloads
        // page 1 and leaves edit mode.
        if (requestCode == 1) {

            if (resultCode == RESULT_CANCELED) {
                onRefresh();
            } else {
                onRefresh();
            }
        } else if (requestCode == 2) {
            onRefresh();
        }
    }


    //绑定数据
    public void bindAdapter(List<MasterEmail> data) {
        tv_bianji.setVisibility(View.VISIBLE);
        // The empty panel (setLinear) goes away once mail is bound again.
        sv_no_content.setVisibility(View.GONE);

        // Every bind clears the selection flags, so a newly bound list starts with nothing
        // checked, matching the select-all label that onRefresh resets.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setFlag(false);
        }
        // data1 and the new adapter hold this same list object, so both see the same flags.
        data1 = data;
        mAdapter = new ListAdapter(data1);
        listView.setAdapter(mAdapter);
        listView.setPullLoadEnable(true);
    }

    //设置线性布局显示
    public void setLinear() {
        sv_no_content.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        if (v == tv_bianji) {

            if (data1 != null && data1.size() > 0) {

                // Entering edit mode shows re2, relabels the button "取消" and flips the adapter's
                // mClick so getView shows the check boxes. Leaving clears every flag, restores
                // "全选" and flips mClick back.
                if (tv_bianji.getText().equals("编辑")) {
                    re1.setVisibility(View.GONE);
                    re2.setVisibility(View.VISIBLE);
                    tv_bianji.setText("取消");
                    mAdapter.mClick = !mAdapter.mClick;
                    mAdapter.notifyDataSetChanged();

                } else {
                    re1.setVisibility(View.VISIBLE);
                    re2.setVisibility(View.GONE);
                    tv_totlechecked.setText("全选");

                    for (int i = 0; i < data1.size(); i++) {
                        data1.get(i).setFlag(false);
                    }

                    tv_bianji.setText("编辑");

                    mAdapter.mClick = !mAdapter.mClick;
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                showToast("没有可编辑的内容");
            }

        } else if (v == tv_delete) {
            // 删除选中的邮件
            ArrayList<MasterEmail> deleteList = new ArrayList<>();

            // Checked rows are collected only to test whether the selection is empty; showPop
            // receives the whole list and filters it by flag again when the user confirms.
            for (int i = 0; i < data1.size(); i++) {
                if (data1.get(i).isFlag()) {
                    deleteList.add(data1.get(i));
                }
            }

            if (deleteList.size() == 0) {
                showToast("请选择将要删除的邮件");
            } else {
                showPop(data1);
            }
        } else if (v == tv_totlechecked) {
            // The button's own label holds the select-all state: "全选" checks every row and
            // switches to "取消全选", and the other label unchecks them all. Single toggles from the
            // item click do not update this label.
            if (tv_totlechecked.getText().equals("全选")) {
                tv_totlechecked.setText("取消全选");
                for (int i = 0; i < data1.size(); i++) {
                    data1.get(i).setFlag(true);
                }
                mAdapter.notifyDataSetChanged();

            } else {
                tv_totlechecked.setText("全选");
                for (int i = 0; i < data1.size(); i++) {
                    data1.get(i).setFlag(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancelling only dismisses and keeps the selection. Confirming issues one deleteMessage call
     * per flagged email, then onRefresh requests page 1 right away and ends edit mode.
     */
    public void showPop(final List<MasterEmail> emails) {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("温馨提示");
        ad.setMessage("你将删除选中邮件！");
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<MasterEmail> deleteList = new ArrayList<>();
                for (int i = 0; i < emails.size(); i++) {
                    if (emails.get(i).isFlag()) {
                        mPersenter.deleteMessage(emails.get(i).emailId);
                    }
                }

                onRefresh();
                tv_bianji.setText("编辑");
                re2.setVisibility(View.GONE);
                re1.setVisibility(View.VISIBLE);
            }
        });
        ad.show();
    }

    /**
     * Adapter over the list shared with data1. mClick decides whether row check boxes are visible,
     * and each row's checked state is redrawn from its MasterEmail flag.
     */
    public class ListAdapter extends BaseAdapter {
        private boolean mClick = false;
        private List<MasterEmail> emailsList;

        public ListAdapter(List<MasterEmail> data) {
            this.emailsList = data;
        }

        @Override
        public int getCount() {
            return emailsList.size();
        }

        @Override
        public Object getItem(int position) {
            return emailsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the position itself, which the item click handler uses as the list index.
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its child views looked up once; recycled rows get them
            // back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(HeadmasterMailActivity.this).inflate(R.layout.list_email_item, null);
                holder = new ViewHolder();
                holder.user = (TextView) convertView.findViewById(R.id.tv_class_message_user);
                holder.content = (TextView) convertView.findViewById(R.id.tv_class_message_content);
                holder.cb = (CheckBox) convertView.findViewById(R.id.iv_classes_message_photo1);
                holder.tu = (ImageView) convertView.findViewById(R.id.tu);
                holder.title = (TextView) convertView.findViewById(R.id.tv_class_message_title);
                holder.time = (TextView) convertView.findViewById(R.id.tv_class_message_time);
                holder.userPhoto = (ImageView) convertView.findViewById(R.id.iv_classes_message_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MasterEmail result = (MasterEmail) getItem(position);
            holder.user.setText(result.sender);
            holder.content.setText(result.content);
            holder.time.setText(result.creTime);
            holder.title.setText(result.title);
            // The marker shows only for mail that has a reply and is still unread: isReply 1 with
            // isReaded 0 shows it, and isReply 1 with isReaded 1 hides it. INVISIBLE keeps its
            // space in the row.
            holder.tu.setVisibility((result.isReply != 0 && result.isReaded == 0) ? View.VISIBLE : View.INVISIBLE);

            // Glide loads the sender photo and shows the child drawable if loading fails.
            Glide
                    .with(HeadmasterMailActivity.this)
                    .load(result.senderphoto)
                    .error(getResources().getDrawable(R.drawable.child))
                    .into(holder.userPhoto);


            // Set on every call because a recycled row still carries the previous row's checked
            // state.
            holder.cb.setChecked(emailsList.get(position).isFlag());
            holder.cb.setVisibility(View.VISIBLE);

            // Visibility ends up following mClick alone, so check boxes show only in edit mode.
            if (mClick) {
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.cb.setVisibility(View.GONE);
            }

            return convertView;
        }
    }


    /**
     * Row child views kept in the row's tag; the item click handler reads the tag to reach the
     * row's check box.
     */
    public static class ViewHolder {
        /**
         * 发件人
         */
        TextView user;
        /**
         * 邮件标题
         */
        TextView title;
        /**
         * 内容
         */
        TextView content;
        /**
         * 时间
         */
        TextView time;
        /**
         * 发件人头像
         */
        ImageView userPhoto;
        /**
         * 是否选中
         */
        CheckBox cb;
        LinearLayout action;
        /**
         * 未读或者已读
         */
        ImageView tu;
    }
}
