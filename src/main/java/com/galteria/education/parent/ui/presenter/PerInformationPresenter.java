/*
 * Shows and edits the parent's profile. getUserInformation fetches the profile, fills the view and
 * keeps the server's username and signature in fields. updataInformation later reads the edited
 * fields from the view, validates them and uploads them through SettingModle, with an optional
 * image file. showPopwindow and getVideo each open a bottom popup that hands a gallery or camera
 * choice back to the view.
 */
package com.galteria.education.parent.ui.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.UpdataUser;
import com.galteria.education.parent.bean.UpdateUserInformation;
import com.galteria.education.parent.bean.UserInformation;
import com.galteria.education.parent.ui.mymessage.PerInformationActivity;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.SettingModle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PerInformationPresenter extends PresenterImpl<PerInformationActivity> {
    private SettingModle model = new SettingModle();
    /**
     * Set only by a successful getUserInformation. It is null until then, which makes verify
     * reject any save.
     */
    private String username;
    /**
     * Also comes from the last load; saving sends this stored value, not anything read from the
     * screen.
     */
    private String signature;

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getUserInformation() {
        userInformationtoServer();
    }

    private void userInformationtoServer() {
        mView.showLoading();
        Callback<UserInformation> callback = new Callback<UserInformation>() {

            @Override
            public void onSuccess(UserInformation result) {
                mView.dismissLoading();
                mView.setInformation(result);
                username = result.username;
                signature = result.signature;
            }


            @Override
            public void onSuccess(List<UserInformation> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.getUserInformation(callback);
    }

    public void updataInformation(String path) {
        String user_phone = mView.getUser_phone().getText().toString();
        String user_name = mView.getUsername().getText().toString();
        String real_name = mView.getRealname().getText().toString();
        String birthday = mView.getBirthday();
        String user_gender = mView.getUser_gender().getText().toString();
        String mail = mView.getUser_mail().getText().toString();
        // The presence check receives the stored username field, not user_name read from the
        // screen. It also receives the stored signature, which verify does not test.
        if (verify(username, user_phone, real_name, birthday, user_gender, mail, signature)) {
            updataUserInformationToServer(path, user_name, user_phone, real_name, birthday, user_gender, mail, signature);
        }
    }

    private void updataUserInformationToServer(String path, String user_name, String user_phone, String real_name, String birthday, String user_gender, String mail, String signature) {
        mView.showLoading();
        Callback<UpdataUser> callback = new Callback<UpdataUser>() {
            // List and single results are handled the same way: hide loading, report success and
            // let the view refresh through settext.
            @Override
            public void onSuccess(List<UpdataUser> result) {
                mView.dismissLoading();
                mView.showToast("保存成功");
                mView.settext();
            }

            @Override
            public void onSuccess(UpdataUser u) {
                mView.dismissLoading();
                mView.settext();
                mView.showToast("保存成功");
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                // A server error with code 500 is shown to the user as a successful save and also
                // triggers settext; any other code shows a failure toast.
                if(code==500){
                    mView.showToast("保存成功");
                    mView.settext();
                }else {
                    mView.showToast("保存失败");
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast("保存失败");
            }
        };
        UpdateUserInformation information = new UpdateUserInformation();
        information.phoneNum = user_phone;
        information.userName = user_name;
        information.birthday = birthday;
        // Only the exact text "男" maps to "1"; any other value, including an empty string, maps to
        // "0".
        String sex = "男".equals(user_gender) ? "1":"0";
        information.sex =sex;
        information.email =mail;
        information.signature =signature;
        List<File> fileList = new ArrayList<>();
        // With a path, the list holds that one file; without a path, the model receives null
        // instead of an empty list.
        if (path != null) {
            fileList.add(new File(path));
            model.updataUserInformation(null, user_name, user_phone, real_name, birthday, sex, mail, signature, fileList, callback);
        }else
            model.updataUserInformation(null, user_name, user_phone, real_name, birthday, sex, mail, signature, null, callback);
    }

    private boolean verify(String username, String phoneNum, String realName, String birthday, String userGender, String mail, String signature) {
        boolean result = true;
        // Only null counts as missing here, so an empty string from a blank text field passes this
        // check and goes on to the mail test.
        if (username == null || phoneNum == null || realName == null || birthday == null || userGender == null || mail == null) {
            result = false;
            mView.showToast("信息没有填完哦！");
        }else {
            // Reached only when no value is null, so each call shows at most one toast.
            if (!Tools.isEmail(mail)) {
                result = false;
                mView.showToast("邮件格式不正确！");
            }
        }
        return result;
    }

    /**
     * Builds a full-width popup from popwindowlayout and shows it at the bottom of the window that
     * holds the given view. setFocusable lets the popup take input focus while it is shown.
     */
    public void showPopwindow(EditText view){
        LayoutInflater infalter = (LayoutInflater)mView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout_normal = infalter.inflate(R.layout.popwindowlayout, null);

        final PopupWindow window = new PopupWindow(layout_normal,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);

        TextView tv_pop_normal_add = (TextView)layout_normal.findViewById(R.id.tv_normal);
        tv_pop_normal_add.setText("从手机相册选择");
        tv_pop_normal_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and then the view starts the gallery pick.
                window.dismiss();
                mView.choseHeadImageFromGallery();
            }
        });

        TextView tv_pop_abnormal_add = (TextView)layout_normal.findViewById(R.id.tv_abnormal);
        tv_pop_abnormal_add.setText("拍一张");
        tv_pop_abnormal_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                mView.choseHeadImageFromCameraCapture();
            }
        });

        TextView cancle_tv = (TextView)layout_normal.findViewById(R.id.tv_cancel);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the popup and leaves the view unchanged.
                window.dismiss();
            }
        });
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(view,Gravity.BOTTOM, 0, 0);
    }

    /**
     * Offers the same gallery or camera choice as showPopwindow, but with the picpopwindow layout
     * and an upload title. It anchors to the activity's currently focused view, and each handler
     * calls the view first and dismisses afterwards.
     */
    public void getVideo(){
        LayoutInflater inflater = (LayoutInflater)mView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.picpopwindow, null);
        final PopupWindow window = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        TextView titles = (TextView) layout.findViewById(R.id.title);
        titles.setText("图片上传");
        TextView pop_choose_pic = (TextView)layout.findViewById(R.id.tv_choose_pic);
        pop_choose_pic.setText("从手机相册选择");
        pop_choose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.choseHeadImageFromGallery();
                window.dismiss();
            }
        });
        TextView tv_photo = (TextView)layout.findViewById(R.id.tv_photo);
        tv_photo.setText("拍一张");
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.choseHeadImageFromCameraCapture();
                window.dismiss();
            }
        });
        TextView cancle_tv = (TextView)layout.findViewById(R.id.tv_cancel);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(mView.getCurrentFocus(),Gravity.BOTTOM, 0, 0);
    }
}
