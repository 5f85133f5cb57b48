/*
 * Loads the photos of one album and keeps three public lists in step: data holds the PhotoDetail
 * beans, urlList their photourl values and IdList their photoId values, so index i in each list
 * refers to the same photo. getPhotoDetail takes albumId from the view and hands a callback to
 * SchoolModel. A non-empty reply rebuilds all three lists and binds data to the adapter, while a
 * null or empty reply shows the no-content state. onDestroy cancels pending SchoolModel requests.
 */
package com.galteria.education.parent.ui.school.schoolphoto.presenter;

import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoDetailActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolPhotoDetailPresenter extends PresenterImpl<SchoolPhotoDetailActivity> {
    private SchoolModel model = new SchoolModel();
    public ArrayList<PhotoDetail> data = new ArrayList<>();
    public ArrayList<String> urlList = new ArrayList<>();
    public ArrayList<Integer> IdList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 获取相册详情
     */
    public void getPhotoDetail() {
        // albumId is read from the view at call time, so the view must have set it before this is
        // called.
        int albumId = mView.albumId;
        getPhotoDetailToServer(albumId);
    }

    /**
     * 获取详情内容
     *
     * @param albumId
     */
    private void getPhotoDetailToServer(int albumId) {
        mView.showLoading();
        Callback<PhotoDetail> callback = new Callback<PhotoDetail>() {
            // Only the list form of onSuccess acts here; a single PhotoDetail reply changes
            // nothing.
            @Override
            public void onSuccess(PhotoDetail photoDetail) {
            }

            @Override
            public void onSuccess(List<PhotoDetail> result) {
                if (result != null && result.size() > 0) {
                    mView.setSv_content();
                    mView.dismissLoading();
                    mView.stopRefresh();
                    // Each list is cleared before it is refilled, so a repeated load such as a
                    // refresh replaces the photos instead of appending to them.
                    data.clear();
                    data.addAll(result);
                    mView.bindAdapter(data);
                    urlList.clear();
                    urlList.addAll(getUrlList(new ArrayList<String>(), data));
                    IdList.clear();
                    IdList.addAll(getIdList(new ArrayList<Integer>(), data));
                } else {
                    mView.dismissLoading();
                    mView.setSv_no_content();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // Errors end the refresh and loading indicators but leave the lists and the
                // content state as they were.
                mView.stopRefresh();
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh();
                mView.dismissLoading();
            }
        };
        model.photoDetail(albumId, callback);
    }

    /**
     * 获取所有照片的URL数组
     *
     * @param urlList
     * @param data
     * @return
     */
    public ArrayList<String> getUrlList(ArrayList<String> urlList, ArrayList<PhotoDetail> data) {
        // Appends to the passed list and returns it. The bound size - 1 covers every index, and
        // for empty data it is -1, so nothing is added; for 3 photos, i runs 0, 1, 2.
        for (int i = 0; i <= data.size() - 1; i++) {
            urlList.add(data.get(i).photourl);
        }
        return urlList;
    }

    /**
     * 获取所有照片的id数组
     *
     * @param IdList
     * @param data
     * @return
     */
    public ArrayList<Integer> getIdList(ArrayList<Integer> IdList, ArrayList<PhotoDetail> data) {
        for (int i = 0; i <= data.size() - 1; i++) {
            IdList.add(data.get(i).photoId);
        }
        return IdList;
    }
}
