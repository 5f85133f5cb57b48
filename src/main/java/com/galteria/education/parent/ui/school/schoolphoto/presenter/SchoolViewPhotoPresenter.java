/*
 * Shows and toggles the like state of the photo the viewer currently displays. getPhotoLike asks
 * SchoolModel for like information and passes it to setTv_num_like. likeOrDislike posts the
 * toggle; on success it requests the like information again and flips the local photoList entry at
 * the view's position through changeStatusOfLike. The counter is therefore set both from local
 * state and from the server reply. onDestroy cancels pending requests.
 */
package com.galteria.education.parent.ui.school.schoolphoto.presenter;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.PhotoLike;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.util.List;

public class SchoolViewPhotoPresenter extends PresenterImpl<SchoolViewPhotoActivity> {
    private SchoolModel model = new SchoolModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 获取点赞信息
     *
     * @param PhotoId
     */
    public void getPhotoLike(int PhotoId) {
        photoLikeFromServer(PhotoId);
    }

    /**
     * 点赞或取消点赞
     */
    public void likeOrDislike(int photoId) {
        likeOrDislikeToServer(photoId);
    }

    private void likeOrDislikeToServer(final int photoId) {
        mView.showLoading();
        // Clicks on the like button are blocked while the toggle request is pending, so a second
        // toggle cannot be sent; the single-object success, server error and HTTP error callbacks
        // each enable it again.
        mView.Linear_like1.setClickable(false);
        // Raw Callback because the content of the toggle reply is not read, only its arrival.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.Linear_like1.setClickable(true);
                photoLikeFromServer(photoId);
                // The photo is taken from photoList at mView.position, so position must still be a
                // valid index in photoList when the reply arrives.
                changeStatusOfLike(mView.photoList.get(mView.position).isLike);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.Linear_like1.setClickable(true);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.Linear_like1.setClickable(true);
            }
        };
        model.likePhoto(photoId, callback);
    }

    /**
     * 获取点赞信息
     *
     * @param photoId
     */
    private void photoLikeFromServer(final int photoId) {
        Callback<PhotoLike> callback = new Callback<PhotoLike>() {
            @Override
            public void onSuccess(PhotoLike photoLike) {
                mView.dismissLoading();
                mView.setTv_num_like(photoLike);
            }

            @Override
            public void onSuccess(List<PhotoLike> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                // Unlike the toggle path, errors here only dismiss loading and leave the counter
                // as it was.
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.getPhotoLike(photoId, callback);
    }

    /**
     * isLike is the state before the toggle: 0 means the photo was not liked, so praisecount rises
     * by one; any other value lowers it by one. The photoList entry at position (its isLike and
     * praisecount) is changed in place.
     */
    public void changeStatusOfLike(int isLike) {
        // Any value other than 0 maps to 0: isLike 0 with praisecount 5 becomes isLike 1 and
        // praisecount 6, and isLike 1 with praisecount 6 becomes 0 and 5. The icon is set after
        // the flip so it shows the new state.
        mView.photoList.get(mView.position).isLike = isLike == 0 ? 1 : 0;
        mView.setIv_like(mView.photoList.get(mView.position).isLike);
        if (isLike == 0) {
            mView.showToast(R.string.msg_praise_success);
            mView.photoList.get(mView.position).praisecount += 1;
        } else {
            mView.showToast(R.string.msg_unpraise_success);
            mView.photoList.get(mView.position).praisecount -= 1;
        }
        mView.setTv_num_like(mView.photoList.get(mView.position));
    }
}
