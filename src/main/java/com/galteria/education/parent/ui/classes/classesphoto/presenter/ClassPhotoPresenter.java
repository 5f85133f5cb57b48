/*
 * Fetches pages of class photos through ClassModel and feeds them to ClassPhotoActivity. Each
 * request shows a loading view. The callback then stops both list indicators, merges the page into
 * photoData and rebinds the view to that list. With ifClear the page replaces photoData; otherwise
 * it is appended. The size of the reply compared with pageSize decides whether load-more stays on.
 * On destroy, all pending model requests are cancelled.
 */
package com.galteria.education.parent.ui.classes.classesphoto.presenter;

import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.classes.classesphoto.ClassPhotoActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassPhotoPresenter extends PresenterImpl<ClassPhotoActivity> {
    ClassModel model = new ClassModel();
    /**
     * Holds every photo shown for the current class. The activity's adapter is bound to this same
     * list object.
     */
    public ArrayList<SchoolPhoto> photoData = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();

    }

    public void getClassPhoto(int classesId, int page, int pageSize, final boolean ifClear) {
        ClassPhotoFromServer(classesId, page, pageSize, ifClear);

    }


    private void ClassPhotoFromServer(int classesId, int page, int pageSize, final boolean ifClear) {

        mView.showLoading();
        Callback<SchoolPhoto> callback = new Callback<SchoolPhoto>() {
            @Override
            public void onSuccess(List<SchoolPhoto> data) {
                mView.dismissLoading();
                stopLoading(true);
                if (ifClear) {
                    photoData.clear();
                    if (data != null && data.size() > 0) {
                        photoData.addAll(data);
                    }
                    mView.bindAdapter(photoData);
                } else {
                    if (data != null) {
                        photoData.addAll(data);
                    }
                    mView.bindAdapter(photoData);

                }

                // A full page, for example 6 of 6, means more may follow, so load-more is turned
                // on.
                if (data != null && data.size() == pageSize) {
                    mView.hasdata();
                }

                // Reads as (empty reply and photos already shown) or (non-empty reply shorter than
                // pageSize). With pageSize 6, both a reply of 4 and an empty load-more after 12
                // photos turn load-more off.
                if((data == null || data.size() == 0)&&(photoData.size()>0)||(data != null && data.size() != 0 && data.size() < pageSize)){
                    mView.noMoreData();
                }
                // An empty reply with no photos at all takes this other path, through noMoreData1.
                if((data == null || data.size() == 0)&&(photoData.size()==0)){
                    mView.noMoreData1();
                }

            }

            @Override
            public void onSuccess(SchoolPhoto data) {
            }


            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                // On error the indicators stop with false and the message is shown. photoData is
                // left unchanged, and a failed load-more gives its page back.
                stopLoading(false);
                if (!ifClear) {
                    mView.pageBack();
                }
                mView.showToast(msg);

            }

            // Handled the same way as a server error, but shows a fixed message instead of the
            // server's text.
            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
                if (!ifClear) {
                    mView.pageBack();
                }
                mView.showToast("网络错误");
            }
        };

        model.getClassPhoto(classesId, page, pageSize, callback);

    }

    /**
     * Ends both indicators whichever gesture started the request, since the callback does not
     * record whether it came from a refresh or a load-more.
     */
    private void stopLoading(boolean isSuccess) {
        mView.stopload();
        mView.stopRefresh(isSuccess);
    }

}
