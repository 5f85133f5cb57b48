/*
 * Lists the daily homework of the user's classes, with a horizontal strip for picking a class, and
 * opens the publishing and detail screens. Startup, class taps, pull-to-refresh and load-more each
 * ask ClassesHomeworkPresenter for a page of the class at index position, tracked by page. The
 * presenter answers through bindAdapter, stopRefresh, stopload, hasdata, noMoreData, noMoreData1
 * and pageBack. Tapping a row passes that Homework to ClassesHomeworkDetailActivity. A successful
 * publish result reloads page one of the current class. ListAdapter draws the rows from the list
 * it is given.
 */
package com.galteria.education.parent.ui.classes.dailywork;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.Homework;
import com.galteria.education.parent.ui.classes.dailywork.presenter.ClassesHomeworkPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class ClassesHomeworkActivity extends JcBaseActivity<ClassesHomeworkPresenter> implements XListView.IXListViewListener {
    @Bind(R.id.classes_list)
    XListView listView;

    @Bind(R.id.itemRv)
    RecyclerView itemRv;

    private int numOfStu;
    /**
     * Index in mClassesList of the class shown. 0 means the first class until another one is
     * tapped, and the publish reload also reads this index.
     */
    private int position=0;
    private ListAdapter mAdapter;
    private ClssesListAdapter1 mClssesListAdapter;
    /**
     * Page to ask for next. It is reset to 1 for a new class, a refresh or a publish, raised by
     * onLoadMore and lowered by pageBack after a failed load.
     */
    private int page = 1;
    /**
     * Rows per page, taken from the shared constant. The presenter's checks for a full page use
     * it.
     */
    private int pageSize = BaseConstant.PAGESIZE;
    private List<ClassesJc> mClassesList = new ArrayList<>();

    /**
     * Request code for the publish screen. onActivityResult matches it to find the result to
     * handle.
     */
    private final int PUBLISH_DAILYWORK = 2016;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_homework);
        ButterKnife.bind(this);
        setListener();
        ensureStudent(ShareData.getUserInformation().user.classesList);
        listView.showEmptyTips(" \u8fd8\u6ca1\u6709\u6570\u636e\u5436\uff0c\u8981\u4e0d\u60a8\u518d\u7b49\u7b49\u2026\u2026");
    }

    @OnClick(R.id.create_dailywork)
    public void actionClick(View v) {

        // Only the create button is wired here. It opens the publish screen for a result, so a
        // successful post can trigger a reload.
        switch (v.getId()) {
            case R.id.create_dailywork:
                Intent intent = new Intent(this,PublishDailyworkActivity.class);
                startActivityForResult(intent,PUBLISH_DAILYWORK);
                break;
        }
    }

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long ID) {
                Intent intent = new Intent(ClassesHomeworkActivity.this, ClassesHomeworkDetailActivity.class);
                // ListAdapter.getItemId returns the row index, so ID here is used as the index
                // into the presenter's data. The "Homework" key must match the key the detail
                // screen reads with getSerializableExtra.
                intent.putExtra("Homework", mPersenter.data.get((int) ID));
                if(mPersenter.data != null){
                    Log.e("kecheng:",mPersenter.data.get((int) ID).content+"");
                }
                startActivity(intent);
            }
        });
    }


    private void ensureStudent(List<ClassesJc> classesList) {
        mClassesList.clear();
        if (classesList != null && classesList.size() > 0) {
            List<Integer> mClassesIdList = new ArrayList<>();
            for (int i = 0; i < classesList.size(); i++) {
                // Keeps the first entry per classesId in list order. For example, ids 7, 7, 9 give
                // the strip two classes.
                if (!mClassesIdList.contains(classesList.get(i).classesId)) {//如果没有添加
                    mClassesIdList.add(classesList.get(i).classesId);
                    mClassesList.add(classesList.get(i));
                }
            }
            // Starts with page one of the first unique class, with clearing on.
            mPersenter.getClassesHomework(mClassesList.get(0).classesId,page,pageSize,true);
            setRecyclerView(mClassesList);//显示班级列表
        } else {
            // Without classes nothing loads. Refresh then stops at once, since mClassesList stays
            // empty.
            showToast("无班级信息");
        }
    }

    private void setRecyclerView(List<ClassesJc> classesList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so the classes sit side by side. 15 dp becomes the left and right spacing in
        // pixels; the vertical spacing is 0.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRv.setLayoutManager(manager);
        int spacingH = (int) AppUtil.dip2px(this, 15);//道具间距
        int spacingV = 0;
        itemRv.addItemDecoration(new RecyclerViewItemSpaces(spacingH, spacingV, spacingH, spacingV));
        mClssesListAdapter = new ClssesListAdapter1(this, classesList, listenr);
        itemRv.setAdapter(mClssesListAdapter);
    }
    ClssesListAdapter1.OnClassesClickListener listenr = new ClssesListAdapter1.OnClassesClickListener() {
        @Override
        public void onClick(ClassesJc classes, View view) {
            // indexOf depends on ClassesJc equality to find the tapped class. For example, tapping
            // the second class sets position to 1 and loads its page one with clearing.
            position = mClassesList.indexOf(classes);
            Log.e("position:", position + "");
            page = 1;
            mPersenter.getClassesHomework(mClassesList.get(position).classesId,page,pageSize,true);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled. An ifpublish value other than -1 counts as a post;
        // -1 is also what getIntExtra gives when the extra is absent.
        if(resultCode == RESULT_OK){

            switch (requestCode){
                case PUBLISH_DAILYWORK:
                    Log.e("back data",data.getIntExtra("ifpublish",-1)+"");
                    if(data.getIntExtra("ifpublish",-1) != -1){
                        // Gives focus to the strip entry of the current class when it is laid
                        // out, then reloads it from page one.
                        View view = itemRv.getLayoutManager().findViewByPosition(position);
                        // findViewByPosition returns null when that item is not laid out, and the
                        // focus step is then skipped.
                        if (view != null) {
                            view.requestFocus();
                        }
                        page = 1;
                        mPersenter.getClassesHomework(mClassesList.get(position).classesId,page, pageSize,true);
                    }
                    break;
            }

        }
    }
    /**
     * A new adapter is made on each call, over the list the presenter passes.
     */
    public void bindAdapter(List<Homework> data) {
        mAdapter = new ListAdapter(data);
        listView.setAdapter(mAdapter);
    }

    /**
     * With no classes it only ends the refresh as failed. Otherwise page goes back to 1, load-more
     * is turned back on after any earlier last page, and the current class reloads with clearing.
     */
    public void onRefresh() {
        if (mClassesList.isEmpty()) {
            listView.stopRefresh(false);
            return;
        }
        page = 1;
        listView.setPullLoadEnable(true);
        mPersenter.getClassesHomework(mClassesList.get(position).classesId,page,pageSize,true);
    }

    /**
     * Raises page before asking, for example from 2 to 3, and appends the results. A failure makes
     * the presenter call pageBack, so the next try asks for page 3 again.
     */
    public void onLoadMore() {
        page++;
        mPersenter.getClassesHomework(mClassesList.get(position).classesId,page,pageSize,false);
    }
    /**
     * noMoreData and hasdata switch load-more off and on. noMoreData1 uses the list's separate
     * setPullLoadEnable1.
     */
    public void noMoreData(){
        listView.setPullLoadEnable(false);
    }
    public void hasdata(){
        listView.setPullLoadEnable(true);
    }
    public void noMoreData1(){
        listView.setPullLoadEnable1(false);
    }
    public void stopload(){listView.stopLoadMore();}
    /**
     * Called by the presenter when a load-more fails, so the next load-more asks for that page again.
     */
    public void pageBack(){page--;}
    public void stopRefresh(boolean isSuccess) {
        listView.stopRefresh(isSuccess);
    }


    /**
     * Keeps the given list by reference. getItemId returns the row index, which the item-click
     * handler uses as a data index.
     */
    protected class ListAdapter extends BaseAdapter {

        List<Homework> classeshomeworkList;

        public ListAdapter(List<Homework> classeshomeworkList) {
            this.classeshomeworkList = classeshomeworkList;
        }

        @Override
        public int getCount() {
            return classeshomeworkList.size();
        }

        @Override
        public Object getItem(int position) {
            return classeshomeworkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given. Its four views are stored in a
            // ViewHolder tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassesHomeworkActivity.this)
                        .inflate(R.layout.list_classes_homework_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.photo = (ImageView) convertView.findViewById(R.id.iv_user_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Row text comes from sender, title and createTime. Glide shows the fixed mipmap
            // drawable in place of the photo when loading userPhoto fails.
            Homework result = (Homework) getItem(position);
            holder.name.setText(result.sender);
            holder.content.setText(result.title);
            holder.time.setText(result.createTime);
            Glide.with(ClassesHomeworkActivity.this).load(result.userPhoto).error(getResources().getDrawable(R.mipmap.ic_banji_kecheng)).into(holder.photo);
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView content;
            TextView time;
            ImageView photo;
        }
    }
}
