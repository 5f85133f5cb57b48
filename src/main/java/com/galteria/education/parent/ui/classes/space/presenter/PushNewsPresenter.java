/*
 * Drives a publish screen: it posts a class-space update, and it creates or edits a lifesketch
 * entry with image, audio or video attachments. For lifesketch entries, Uploadlifesketch first
 * uploads any files to get attachment ids, then passes them to releaselifesketch (life 1 or 2) or
 * Changelifesketch (life 3). For audio (type 1), a successful save is followed by updataTime,
 * which stores the recording length before the screen closes. Each validation failure and error
 * callback re-enables the confirm button tv_ensure so the user can retry. Bottom popups let the
 * user pick a picture from the gallery or camera, or a video from the gallery or the in-app
 * recorder.
 */
package com.galteria.education.parent.ui.classes.space.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Obj;
import com.galteria.education.parent.ui.classes.space.PushNewsActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.BaseModle;
import com.galteria.education.parent.utils.net.model.ClassModel;
import com.galteria.education.parent.utils.play.RecoderViewActivity;

import java.io.File;
import java.util.List;

public class PushNewsPresenter extends PresenterImpl<PushNewsActivity> {
    /**
     * One model serves every request here; each upload sets its progress listener on it before
     * sending.
     */
    ClassModel model = new ClassModel();
    private boolean istrue = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /*发布动态*/
    public void releaseSpace(int classesId, String text, final int type, final List<File> file, final int time) {
        // Needs at least one file or non-empty text; otherwise the else branch asks for content
        // and re-enables the button without sending anything.
        if ((file != null && file.size() != 0) || !TextUtils.isEmpty(text)) {
            Callback callback = new Callback() {


                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
                    mView.showToast("发布成功");
                    mView.tolastActivity();
                    istrue = true;

                }

                @Override
                public void onSuccess(List result) {
                    mView.dismissLoading();
                    mView.showToast("发布成功");
                    mView.tv_ensure.setClickable(true);
                    mView.tolastActivity();
                    istrue = true;
                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                    mView.showToast(msg);
                    istrue =true;
                    mView.tv_ensure.setClickable(true);
                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                    mView.tv_ensure.setClickable(true);
                    istrue =true;
                }
            };
            model.setListener(new BaseModle.ProgressListener() {
                @Override
                public void OnProgressListener(int progress) {
                    // Progress is forwarded only when a file list was passed, so text-only posts
                    // show no progress.
                    if (file != null) {
                        mView.showProgress(progress);
                    }


                }
            });
            // type and time are sent as strings, e.g. 2 becomes "2".
            model.releaseSpace(classesId, text, type + "", file, time + "", callback);
        } else {
            mView.showToast("请添加内容");
            mView.tv_ensure.setClickable(true);
        }
    }

    /*上传文件，生活点滴*/
    private String uploadType;

    /**
     * With files, the upload result supplies the attachment ids used for the save. Without files,
     * the save runs at once with null ids for a new entry, or with id for an edit. life 1 or 2
     * creates, 3 edits, and any other value saves nothing.
     */
    public void Uploadlifesketch(final int classesId, final int studentID, final String text, final int type, final List<File> file, final int life, final int longtime, final String id, final String deleteid) {
        if (file != null && file.size() != 0) {
            if (type == 0) {
                uploadType = "image ";
            } else if (type == 1) {
                uploadType = "audio ";
            } else if (type == 2) {
                uploadType = "video";
            }
            Callback callback = new Callback() {
                @Override
                public void onSuccess(Object o) {
                    // The success payload is turned back into JSON text through toString and
                    // parsed as Obj to read attachmentIds.
                    Obj json = new Gson().fromJson(o.toString(), Obj.class);
                    String attachmentIds = json.attachmentIds;
                    if (life == 1 || life == 2) {
                        releaselifesketch(classesId, studentID, text, type, attachmentIds, life, longtime);
                    } else if (life ==3){

                        // id holds the ids the entry keeps; they go before the new ones, e.g. id
                        // "5,6" and upload "9" give "5,6,9".
                        if (id != null){
                            attachmentIds = id+","+attachmentIds;
                        }
                        // The entry to edit comes from the view's getLifesketch3().newId.
                        Changelifesketch(mView.getLifesketch3().newId, deleteid, attachmentIds, text, type, life, longtime);

                    }
                }

                @Override
                public void onSuccess(List result) {
                    // A list-form result only hides the progress bar; no save follows.
                    mView.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.showToast(msg);
                    mView.progressBar.setVisibility(View.GONE);
                    mView.tv_ensure.setClickable(true);
                }

                @Override
                public void onHttpError(String msg) {
                    mView.showToast("网络错误");
                    mView.tv_ensure.setClickable(true);
                    mView.progressBar.setVisibility(View.GONE);
                }
            };
            model.setListener(new BaseModle.ProgressListener() {
                @Override
                public void OnProgressListener(int progress) {
                    if (file != null) {
                        mView.showProgress(progress);
                    }
                }
            });
            model.uploadNews(uploadType, file, callback);
        } else {
            if (life == 1 || life == 2) {
                releaselifesketch(classesId, studentID, text, type, null, life, longtime);
            } else if (life ==3){
                // With no new files, the kept ids in id are passed on as the ids to add.
                Changelifesketch(mView.getLifesketch3().newId, deleteid, id, text, type, life, longtime);
            }
        }
    }

    /*发布生活点滴*/
    public void releaselifesketch(int classesId, int studentID, String text, final int type, final String attachmentIds, final int life, final int longtime) {
        // Rejected only when there are no attachment ids and the text is blank.
        if (attachmentIds == null && TextUtils.isEmpty(text)) {
            mView.showToast("请添加内容");
            mView.tv_ensure.setClickable(true);
        } else {
            Callback callback = new Callback() {
                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                }

                @Override
                public void onSuccess(List result) {
                    mView.dismissLoading();
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                    if (type == 1) {
                        // For audio the ids must be a single number, e.g. " 42 " trims to 42. That
                        // attachment then gets the recording length, and updataTime shows the
                        // result and closes the screen.
                        int attachmentId = Integer.parseInt(attachmentIds.trim());
                        updataTime(attachmentId, longtime + "", life);
                    } else {
                        // Non-audio entries are finished here, so the screen closes right away.
                        mView.showToast("发布成功");

                        mView.tolastActivity();
                    }


                }


                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                    mView.showToast(msg);
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                }
            };
            // type, life and longtime are not sent; they only steer the success handling above.
            model.releaselifesketch(classesId, studentID, text, attachmentIds, callback);
        }
    }

    /*修改生活点滴*/
    public void Changelifesketch(int newId, String deleteAttachIds, String AddAttachIds, String text,
                                 int type, int life, int longtime
    ) {
        // Rejected only when nothing is added, nothing is deleted and the text is blank, so a
        // delete-only edit is still sent.
        if (AddAttachIds == null && (TextUtils.isEmpty(text)) && deleteAttachIds == null) {
            mView.showToast("请添加内容");
            mView.tv_ensure.setClickable(true);
        } else {
            Callback callback = new Callback() {

                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                }

                @Override
                public void onSuccess(List result) {
                    mView.dismissLoading();
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                    if (type == 1) {
                        // Kept ids come before the new ones, so the last id is the new voice's.
                        int attachmentId = Integer.parseInt(
                                AddAttachIds.substring(AddAttachIds.lastIndexOf(',') + 1).trim());
                        // E.g. "5,6,9" yields 9; a single id "9" also yields 9, because
                        // lastIndexOf returns -1 and the substring starts at 0.
                        updataTime(attachmentId, longtime + "", life);
                    } else {
                        // Non-audio edits finish here and close the screen.
                        mView.showToast("修改成功");
                        mView.tolastActivity();
                    }

                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                    mView.showToast(msg);
                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    istrue = true;
                    mView.tv_ensure.setClickable(true);
                    mView.showToast("网络错误");
                }
            };
            // Deleted ids, new text and the full id list go in one request; note that text comes
            // before AddAttachIds here.
            model.ChangeNews(mView.getLifesketch3().newId, deleteAttachIds, text,AddAttachIds,  callback);
        }

    }

    /**
     * The last step of an audio save, so its list-form success decides the toast: life 3 shows the
     * edit message, others the publish message. After that the screen closes.
     */
    public void updataTime(int attachmentId, String timeLength, final int life) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onSuccess(List result) {
                if (life ==3){
                    mView.showToast("修改成功");
                }else{
                    mView.showToast("发布成功");
                }
                mView.tv_ensure.setClickable(true);
                mView.tolastActivity();
                istrue = true;
            }

            @Override
            public void onServerError(int code, String msg) {
                // On failure the screen stays open and only the button is re-enabled.
                mView.showToast(msg);
                mView.tv_ensure.setClickable(true);
            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("网络错误");
                mView.tv_ensure.setClickable(true);
            }
        };

        model.updataTime(attachmentId, timeLength, callback);
    }

    /**
     * Opens a bottom popup over parent whose two choices hand picture selection to the activity's
     * gallery or camera methods.
     */
    public void showPopwindow(ImageView parent, final int type) {
        View view = LayoutInflater.from(mView).inflate(
                R.layout.picpopwindow, null);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input while shown.
        window.setFocusable(true);
        TextView tv_choose_pic = (TextView) view.findViewById(R.id.tv_choose_pic);
        tv_choose_pic.setText("从手机相册选择");
        tv_choose_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed before the picker starts, so it is not left over the
                // screen on return.
                window.dismiss();
                mView.choseHeadImageFromGallery();

            }
        });
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        tv_photo.setText("拍一张");
        tv_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                mView.choseHeadImageFromCameraCapture();

            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(parent, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * Reuses the picture popup layout, retitled for video, and anchors it on the view that
     * currently has focus.
     */
    public void getVideo() {
        View view = LayoutInflater.from(mView).inflate(
                R.layout.picpopwindow, null);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ((TextView) view.findViewById(R.id.title)).setText("视频上传");
        TextView tv_choose_pic = (TextView) view.findViewById(R.id.tv_choose_pic);
        tv_choose_pic.setText("选择视频");
        tv_choose_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the system picker; the popup is dismissed afterwards.
                chooseVideo();
                window.dismiss();
            }
        });
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        tv_photo.setText("录制视频");
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the in-app recorder through recordVideo.
                recordVideo(mView, 10, 0);
                window.dismiss();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(mView.getCurrentFocus(),
                Gravity.BOTTOM, 0, 0);
    }

    private void chooseVideo() {
        Intent intent = new Intent();
        // Limits the system content picker to MP4 videos.
        intent.setType("video/mp4");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        mView.startActivityForResult(intent, mView.REQUEST_SYSTEM_VIDEO_CODE);
    }

    public void recordVideo(Context context, int limit_time, int size) {
        // Uses the same request code as chooseVideo, so the activity handles picked and recorded
        // videos in one result branch.
        mView.startActivityForResult(new Intent(mView, RecoderViewActivity.class), mView.REQUEST_SYSTEM_VIDEO_CODE);
    }
}
