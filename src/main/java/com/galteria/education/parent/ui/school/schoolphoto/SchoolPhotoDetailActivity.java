/*
 * Shows the photos of one album in a grid with swipe-to-refresh, loading them through the
 * presenter, which holds the photo list and URL list that this screen reads when a photo is
 * tapped. The album arrives as a serialized SchoolPhoto in the launching Intent, and its albumId
 * decides whether the first load happens. Tapping a photo opens SchoolViewPhotoActivity1 with both
 * lists and the tapped position, and any return under request code 1 reloads the grid.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.PicDetailAdapter;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.school.schoolphoto.presenter.SchoolPhotoDetailPresenter;
import com.galteria.education.parent.widget.HeaderView;

import java.util.ArrayList;

public class SchoolPhotoDetailActivity extends JcBaseActivity<SchoolPhotoDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Copied from the incoming album in getData; a value of -1 skips the first load.
     */
    public int albumId;

    private PicDetailAdapter picDetailAdapter;
    /**
     * getData replaces this empty instance with the SchoolPhoto from the Intent.
     */
    private SchoolPhoto mPhoto = new SchoolPhoto();


    @Bind(R.id.headerView)
    protected HeaderView headView;
    @Bind(R.id.swipe_container_detail)
    SwipeRefreshLayout swipe_container_detail;
    @Bind(R.id.sv_no_content)
    RelativeLayout sv_no_content;
    @Bind(R.id.content_view_detail)
    GridView gridview;


    private boolean isCanShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_photo_detail);
        // Views must be bound before getData, which writes the header title.
        ButterKnife.bind(this);
        getData();
        setListener();
    }

    private void setListener() {
        swipe_container_detail.setOnRefreshListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the presenter's data list, so that list must be in the same
                // order as the grid's adapter.
                String url = mPersenter.data.get(position).photourl;
                Log.e("url:", url);
                toViewPhoto(position);
            }
        });
    }

    private void toViewPhoto(int position) {
        Intent intent = new Intent(SchoolPhotoDetailActivity.this, SchoolViewPhotoActivity1.class);
        // Both presenter lists are passed whole, so the next screen can page through every photo
        // starting at position.
        intent.putExtra("photoUrl", mPersenter.urlList);
        intent.putExtra("photoData", mPersenter.data);
        intent.putExtra("position", position);
        intent.putExtra("isCanShare", isCanShare);
        intent.putExtra("albumId",albumId);
        intent.putExtra("photo", mPhoto);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return under code 1, a cancel included, triggers a
        // reload.
        if(requestCode==1){
            onRefresh();
        }
    }

    private void getData() {
        mPhoto = (SchoolPhoto) getIntent().getSerializableExtra("photo");
        isCanShare = getIntent().getBooleanExtra("isCanShare", false);
        albumId = mPhoto.albumId;
        headView.setTitle(mPhoto.albumDesc);
        // When albumId is -1, nothing is requested here, but a later swipe-to-refresh still calls
        // getPhotoDetail.
        if (albumId != -1) {
            mPersenter.getPhotoDetail();
        }
    }

    /**
     * A new adapter is built on each call, so the grid shows exactly the list passed in.
     */
    public void bindAdapter(ArrayList<PhotoDetail> data) {
        picDetailAdapter = new PicDetailAdapter(this, data);
        gridview.setAdapter(picDetailAdapter);
    }

    @Override
    public void onRefresh() {
        // The spinner colors are set again each time a refresh starts, just before the reload
        // request.
        swipe_container_detail.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mPersenter.getPhotoDetail();

    }

    public void stopRefresh() {
        swipe_container_detail.setRefreshing(false);
    }

    /**
     * Empty state: shows the placeholder and hides the whole swipe container, so pull-to-refresh
     * can't be reached until setSv_content runs.
     */
    public void setSv_no_content() {
        sv_no_content.setVisibility(View.VISIBLE);
        swipe_container_detail.setVisibility(View.GONE);
    }

    /**
     * Undoes setSv_no_content by showing the swipe container again.
     */
    public void setSv_content(){
        sv_no_content.setVisibility(View.GONE);
        swipe_container_detail.setVisibility(View.VISIBLE);
    }


}
