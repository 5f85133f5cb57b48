/*
 * Shows the photo albums of the user's classes, with a horizontal strip of classes above a
 * pull-to-refresh photo list. On create it takes the stored user's class list, drops repeated
 * class ids, asks the presenter for page one of the first class and fills the strip. Tapping a
 * class, pulling to refresh and scrolling for more each ask ClassPhotoPresenter for a page of the
 * class at index position. The presenter answers through bindAdapter, stopRefresh, stopload,
 * hasdata, noMoreData, noMoreData1 and pageBack. page and position are the state these paths read
 * and change.
 */
package com.galteria.education.parent.ui.classes.classesphoto;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter1;
import com.galteria.education.parent.adapter.PicAdapter;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.classes.classesphoto.presenter.ClassPhotoPresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;
import com.galteria.education.parent.widget.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClassPhotoActivity extends JcBaseActivity<ClassPhotoPresenter> implements XListView.IXListViewListener{
    @Bind(R.id.content_view)
    XListView listView;

    @Bind(R.id.itemRv)
    RecyclerView itemRv;
    PicAdapter mAdapter;
    private ClssesListAdapter1 mClssesListAdapter;
    /**
     * Index into mClassesList of the selected class. It starts at 0, so refresh and load-more use
     * the first class until another class is tapped.
     */
    private int position;
    private List<ClassesJc> mClassesList = new ArrayList<>();
    private List<StudentJc> stuList = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. It is reset to 1 for a new class or a refresh,
     * raised by onLoadMore and lowered by pageBack.
     */
    private int page = 1;
    /**
     * Photos per page. The presenter compares the size of each reply with this number to decide
     * whether more pages exist.
     */
    private int pageSize = 6;
    private int num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_photo);
        ButterKnife.bind(this);
        // ButterKnife.bind has to run before this, because setListener, ensureStudent and the
        // empty tip all use the bound views.
        setListener();
        ensureStudent(ShareData.getUserInformation().user.classesList);
        listView.showEmptyTips(" \u8fd8\u6ca1\u6709\u6570\u636e\u5436\uff0c\u8981\u4e0d\u60a8\u518d\u7b49\u7b49\u2026\u2026");
    }

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }

    private void ensureStudent(List<ClassesJc> classesList) {
        mClassesList.clear();
        if (classesList != null && classesList.size() > 0) {
            // Keeps the first entry for each classesId, in list order. For example, ids 3, 5, 3
            // leave two classes: 3, then 5.
            List<Integer> mClassesIdList = new ArrayList<>();
            for (int i = 0; i < classesList.size(); i++) {
                if (!mClassesIdList.contains(classesList.get(i).classesId)) {//如果没有添加
                    mClassesIdList.add(classesList.get(i).classesId);
                    mClassesList.add(classesList.get(i));
                }
            }
            // Loads page one of the first unique class with clearing on, so the list holds only
            // that class's photos.
            mPersenter.getClassPhoto(mClassesList.get(0).classesId,page,pageSize,true);
            setRecyclerView(mClassesList);//显示班级列表

        } else {
            // With no classes nothing is loaded and the strip gets no adapter. onRefresh then
            // stops at once because mClassesList is empty.
            showToast("无班级信息");
        }
    }

    private void setRecyclerView(List<ClassesJc> classesList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so the classes sit side by side. 15 dp is converted to pixels for the left
        // and right spacing, with no vertical spacing.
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
            // position is found with indexOf, so it depends on ClassesJc equality. page goes back
            // to 1, and the tapped class is reloaded with clearing.
            position = mClassesList.indexOf(classes);
            Log.e("position:", position + "");
            page = 1;
            mPersenter.getClassPhoto(classes.classesId,page,pageSize,true);
        }
    };
    /**
     * Sets a new PicAdapter over the list the presenter passes, which holds every photo received
     * so far for the current class.
     */
    public void bindAdapter(ArrayList<SchoolPhoto> data){
        mAdapter=new PicAdapter(this,data);
        listView.setAdapter(mAdapter);
    }
    /**
     * Pull-down refresh. With no classes it only ends the refresh indicator as failed. Otherwise
     * it turns load-more back on, since an earlier short page may have turned it off, and reloads
     * page one of the selected class with clearing.
     */
    public void onRefresh() {
        if (mClassesList.isEmpty()) {
            listView.stopRefresh(false);
            return;
        }
        listView.setPullLoadEnable(true);
        page = 1;
        mPersenter.getClassPhoto(mClassesList.get(position).classesId,page,pageSize,true);
    }
    /**
     * Raises page before the request, for example from 1 to 2. If the request fails, the presenter
     * calls pageBack, which returns page to 1. Results are appended, not cleared.
     */
    public void onLoadMore() {
        page++;
        mPersenter.getClassPhoto(mClassesList.get(position).classesId,page,pageSize,false);
    }
    /**
     * noMoreData and hasdata turn load-more off and on. noMoreData1 goes through the list's
     * separate setPullLoadEnable1 instead.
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

    public void stopRefresh(boolean isSuccess) {
        listView.stopRefresh(isSuccess);
    }
    public void stopload(){listView.stopLoadMore();}
    /**
     * Called by the presenter when a load-more fails, so the next load-more asks for that page again.
     */
    public void pageBack(){page--;}


}
