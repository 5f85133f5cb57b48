/*
 * Same like toggle as SchoolViewPhotoPresenter, here for SchoolViewPhotoActivity1, with three
 * differences in the shown code: the like button is not locked while a request is pending, no
 * refetch follows a successful toggle, and a like-information reply only dismisses loading. The
 * counter therefore changes only through changeStatusOfLike. Toast texts are literal strings.
 */
package com.galteria.education.parent.ui.school.schoolphoto.presenter;

import com.galteria.education.parent.bean.PhotoLike;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity1;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SchoolModel;

import java.util.List;

public class SchoolViewPhotoPresenter1 extends PresenterImpl<SchoolViewPhotoActivity1> {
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

    private void likeOrDislikeToServer(int photoId) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // Reads isLike before it is changed; the entry at mView.position is then modified
                // in place, so position must still be a valid index in photoList.
                changeStatusOfLike(mView.photoList.get(mView.position).isLike);
            }

            @Override
            public void onSuccess(List result) {
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.likePhoto(photoId, callback);
    }

    /**
     * 获取点赞信息
     *
     * @param photoId
     */
    private void photoLikeFromServer(int photoId) {
        Callback<PhotoLike> callback = new Callback<PhotoLike>() {
            @Override
            public void onSuccess(PhotoLike photoLike) {
                // The PhotoLike reply is not passed to the view.
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<PhotoLike> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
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
     * Flips the entry's isLike, with 0 becoming 1 and any other value becoming 0, and moves
     * praisecount by one in the matching direction: isLike 1 with praisecount 3 becomes isLike 0
     * and praisecount 2. setTv_num_like then shows the updated entry.
     */
    public void changeStatusOfLike(int isLike) {
        mView.photoList.get(mView.position).isLike = isLike == 0 ? 1 : 0;
        mView.setIv_like(mView.photoList.get(mView.position).isLike);
        if (isLike == 0) {
            mView.showToast("点赞成功");
            mView.photoList.get(mView.position).praisecount += 1;
        } else {
            mView.showToast("取消点赞");
            mView.photoList.get(mView.position).praisecount -= 1;
        }
        mView.setTv_num_like(mView.photoList.get(mView.position));
    }
}
