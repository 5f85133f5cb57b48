/*
 * Shows a paged list of school photo albums and drives paging through the presenter, which calls
 * back into the public methods here to bind data, stop the spinners and switch load-more on or
 * off. onCreate binds the views before the first request and before setting listeners, because
 * both use the bound fields. A refresh resets to page 1, and load-more moves the counter forward.
 * The boolean passed to getPhoto is true for the first page and false for later pages.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.PicAdapter;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.school.schoolphoto.presenter.SchoolPhotoPresenter;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;

import java.util.ArrayList;

public class SchoolPhotoActivity extends JcBaseActivity<SchoolPhotoPresenter> implements XListView.IXListViewListener {



    private PicAdapter picAdapter;


    @Bind(R.id.headerView)
    protected HeaderView headView;

    @Bind(R.id.content_view)
    XListView gridview;

    /**
     * Page numbers start at 1: onRefresh resets the counter to 1, and onLoadMore raises it before
     * asking for the next page.
     */
    private int page = 1;
    private int pageSize = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_photo);
        // headView and gridview stay null until this call, so it must come before the request and
        // the listener setup.
        ButterKnife.bind(this);
        mPersenter.getPhoto(page, pageSize, true);

        setListener();

        gridview.showEmptyTips(" 还没有数据吶，要不您再等等……");

    }



    /**
     * Each call builds a new adapter instead of appending, so the list shows exactly the data
     * passed in.
     */
    public void bindAdapter(ArrayList<SchoolPhoto> data) {
        picAdapter = new PicAdapter(this, data);
        gridview.setAdapter(picAdapter);

    }

    protected void setListener() {
        headView.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        gridview.setPullLoadEnable(true);
        gridview.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPersenter.getPhoto(page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request, so the first load-more after page 1 asks for
        // page 2.
        page++;
        mPersenter.getPhoto(page, pageSize, false);

    }

    /**
     * Turns pull-to-load-more off; hasdata turns it back on.
     */
    public void noMoreData() {
        gridview.setPullLoadEnable(false);
    }

    public void hasdata(){
        gridview.setPullLoadEnable(true);
    }
    public void noMoreData1() {
        gridview.setPullLoadEnable1(false);
    }

    public void stopload(){
        gridview.stopLoadMore();
    }

    public void stopRefresh(boolean flag) {
        gridview.stopRefresh(flag);
    }


}
