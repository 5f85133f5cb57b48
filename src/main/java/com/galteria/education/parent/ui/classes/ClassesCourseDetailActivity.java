/*
 * Lists courses of one type, taken from the intent, in a pull-to-refresh XListView that can load
 * further pages. Loading goes through mPersenter, the presenter from JcBaseActivity: onCreate and
 * onRefresh ask it for page 1, and onLoadMore asks for the next page. The public methods let other
 * code set the list's adapter and switch the load-more, refresh and loading states. Tapping an
 * item looks the course up in mPersenter.data and, depending on the file ending, either plays it
 * or opens it through AppUtil.readHtml.
 */
package com.galteria.education.parent.ui.classes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.EarlyEduAdapter;
import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.ui.presenter.ClassesCoursePresenter;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;
import com.galteria.education.parent.webservice.BaseConstant;

import java.util.List;

public class ClassesCourseDetailActivity extends JcBaseActivity<ClassesCoursePresenter> implements XListView.IXListViewListener {
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.headerview)
    HeaderView headerview;
    public int type;
    private EarlyEduAdapter mAdapter;
    private int page = 1;
    private int pageSize = BaseConstant.PAGESIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_course_detail);
        // With no "type" extra, the type is 62.
        type = getIntent().getIntExtra("type", 62);
        setHeaderView(type);
        setListener();
        mPersenter.getClassesCourse(type, page, pageSize, true);
        listView.showEmptyTips(" 还没有数据吶，要不您再等等……");
    }

    private void setHeaderView(int type) {
        // Only 62 and 63 set a title; other types leave the header's title as it was.
        if (type == 62) {
            headerview.setTitle("主题课程");
        } else if (type == 63) {
            headerview.setTitle("特色课程");
        }
    }

    private void setListener() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row id, cast to int, indexes mPersenter.data. endsWith is case-sensitive, so
                // a URL ending in "MP4" matches neither branch and the tap does nothing. A media
                // URL goes to the player as playPath, with shortPic as playPath1.
                if (mPersenter.data.get((int) id).url.endsWith("mp4") || mPersenter.data.get((int) id).url
                        .endsWith("mp3") || mPersenter.data.get((int) id).url.endsWith("3gp")) {
                    Intent intent = new Intent(ClassesCourseDetailActivity.this, PlayVideoActivity.class);
                    intent.putExtra("playPath", mPersenter.data.get((int) id).url);
                    intent.putExtra("playPath1", mPersenter.data.get((int) id).shortPic);
                    startActivity(intent);
                } else if (mPersenter.data.get((int) id).url.endsWith("swf")) {
                    AppUtil.readHtml(ClassesCourseDetailActivity.this, mPersenter.data.get((int) id).url);
                }
            }
        });
    }


    /**
     * 绑定ListView的Adapter
     *
     * @param data
     */
    public void bindAdapter(List<ChildBook> data) {
        // Each call makes a new adapter, so the list shows exactly the given items.
        mAdapter = new EarlyEduAdapter(this, data);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Turns load-more back on in case noMoreData had turned it off.
        listView.setPullLoadEnable(true);
        mPersenter.getClassesCourse(type, page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request, so from page 1 this asks for page 2.
        page++;
        mPersenter.getClassesCourse(type, page, pageSize, false);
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

    public void stopRefresh(boolean isSuccess) {
        listView.stopRefresh(isSuccess);
    }
}
