/*
 * Profile editor driven by its presenter. onCreate asks the presenter to load the profile, which
 * comes back through setInformation; Save hands over the pending head image path while the
 * presenter reads the other fields through the getters. Gender and birthday are picked from a
 * dialog and a date popup rather than typed. Tapping the head asks the presenter for a source
 * popup that calls back into the gallery or camera method, and onActivityResult copies the chosen
 * image to a cache file and records its path. After a successful save, settext clears that path
 * and reloads.
 */
package com.galteria.education.parent.ui.mymessage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.UserInformation;
import com.galteria.education.parent.ui.presenter.PerInformationPresenter;
import com.pickerview.TimePopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人信息：显示并修改用户名、真实姓名、手机号、性别、生日、邮箱和头像。
 * 新头像先存成缓存目录里的文件，点"保存"时和资料一起上传。
 */
public class PerInformationActivity extends JcBaseActivity<PerInformationPresenter> {
    /**
     * These request codes let onActivityResult tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    private ImageView iv_head;
    private EditText et_username;
    private EditText et_realname;
    private EditText et_phone;
    private TextView tv_gender;
    private TextView tv_birthday;
    private EditText et_mail;
    private TimePopupWindow timePop;
    /**
     * 选好还没保存的头像文件，null表示不换头像
     */
    private String headPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_information);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        et_username = (EditText) findViewById(R.id.et_username);
        et_realname = (EditText) findViewById(R.id.et_realname);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        et_mail = (EditText) findViewById(R.id.et_mail);
        setListener();
        mPersenter.getUserInformation();
    }

    private void setListener() {
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.showPopwindow(et_username);
            }
        });
        tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's index maps straight into this array, so 0 picks the first label and
                // 1 the second.
                final String[] sexs = {"男", "女"};
                new AlertDialog.Builder(PerInformationActivity.this).setItems(sexs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_gender.setText(sexs[which]);
                    }
                }).show();
            }
        });
        timePop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        timePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A null date from the popup leaves the current birthday text unchanged.
                if (date != null) {
                    // Formats the date as a four-digit year, two-digit month and two-digit day
                    // joined by hyphens.
                    tv_birthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            }
        });
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePop.showAtLocation(tv_birthday, Gravity.BOTTOM, 0, 0);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the pending image path; the presenter reads the text fields through
                // this activity's getters.
                mPersenter.updataInformation(headPath);
            }
        });
    }

    public void setInformation(UserInformation information) {
        // Falls back to a bundled image when the photo cannot be loaded.
        Glide.with(this).load(information.photo).error(R.mipmap.testphoto).into(iv_head);
        et_username.setText(information.username);
        et_realname.setText(information.realname);
        et_phone.setText(information.phoneNum);
        // 服务端"1"为男、"0"为女（与PerInformationPresenter的转换一致）
        tv_gender.setText("1".equals(information.sex) ? "男" : "0".equals(information.sex) ? "女" : "");
        tv_birthday.setText(information.birthday);
        et_mail.setText(information.eamil);
    }

    /**
     * 保存成功：头像已上传，重新读取资料显示服务端的结果
     */
    public void settext() {
        // Clearing the path first means a later save without a new pick does not upload the same
        // file again.
        headPath = null;
        mPersenter.getUserInformation();
    }

    public EditText getRealname() {
        return et_realname;
    }

    public EditText getUser_phone() {
        return et_phone;
    }

    public EditText getUsername() {
        return et_username;
    }

    public TextView getUser_gender() {
        return tv_gender;
    }

    public EditText getUser_mail() {
        return et_mail;
    }

    public String getBirthday() {
        // Concatenating with an empty string turns the CharSequence into a String that is never
        // null.
        return tv_birthday.getText() + "";
    }

    public void choseHeadImageFromGallery() {
        // ACTION_GET_CONTENT with an image type lets any picker app return a content Uri, which
        // onActivityResult reads through the ContentResolver.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void choseHeadImageFromCameraCapture() {
        // 不指定输出文件，相机把缩略图放在返回的"data"里
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results without an Intent, leave both the shown head and the
        // pending path untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 每次用新文件名，免得图片加载器显示缓存里的旧头像
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                // The content Uri may point outside the app, so its bytes are copied into the
                // cache file so the image can be uploaded by path.
                InputStream in = getContentResolver().openInputStream(data.getData());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream; each
                    // write sends only len bytes, so a short final chunk carries no leftover
                    // buffer data.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // Closed in finally so the source stream is released even if writing fails.
                    in.close();
                }
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                // The camera thumbnail arrives as a Bitmap under "data"; the instanceof check
                // above excludes any other kind of extra.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(file)) {
                    // Re-encodes the thumbnail as JPEG at quality 90, matching the .jpg file name.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                // Unrecognised results return before headPath changes, so any earlier pick stays
                // pending.
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After an I/O error the partly written file is never used, because headPath keeps its
            // earlier value.
            showToast("读取图片失败");
            return;
        }
        // Set only once the file is completely written, so Save never sends a half-copied image.
        headPath = file.getAbsolutePath();
        // Previews the local file at once, before anything is uploaded.
        Glide.with(this).load(file).into(iv_head);
    }
}
