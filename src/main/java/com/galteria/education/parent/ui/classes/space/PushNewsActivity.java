/*
 * Builds and sends either a class-space post or a student's life sketch, made of text plus one
 * kind of attachment. onCreate reads the "life" mode, and initTarget fills in the target class or
 * student. The picture, voice and video buttons add attachments, and useType keeps type, files,
 * picPaths, kept and deleted consistent whenever the kind of attachment changes. Gallery, camera
 * and video results arrive in onActivityResult, which copies content URIs into cache files before
 * adding them. publish passes the collected state to PushNewsPresenter, which reports back through
 * showProgress and tolastActivity.
 */
package com.galteria.education.parent.ui.classes.space;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ImageAdapter;
import com.galteria.education.parent.bean.ClassesJc;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.LifesketchAttach;
import com.galteria.education.parent.bean.Parent;
import com.galteria.education.parent.bean.StudentJc;
import com.galteria.education.parent.ui.classes.space.presenter.PushNewsPresenter;
import com.galteria.education.parent.utils.record.ShareData;
import com.galteria.education.parent.widget.HeaderView;
import com.pickerview.OptionsPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布班级空间动态，或发布/修改生活点滴。int extra "life" 决定模式：
 * 没有 = 班级空间（选班级），1 = 生活点滴（选学生），2 = 给 extra "name"/"id"/"classid" 指定的学生发生活点滴，
 * 3 = 修改 extra "lifesketch"。附件三选一：图片（最多9张）、语音（点击开始/停止录音）或视频。
 * 成功后把 int "classid" 放进结果并返回。
 */
public class PushNewsActivity extends JcBaseActivity<PushNewsPresenter> {

    /** 选视频或录视频的请求码（PushNewsPresenter 用它启动） */
    public final int REQUEST_SYSTEM_VIDEO_CODE = 3;
    /**
     * onActivityResult dispatches on the request code alone, so these codes must stay distinct
     * from REQUEST_SYSTEM_VIDEO_CODE (3).
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Checked only when the picture button is tapped: with 9 entries in picPaths, the chooser
     * popup is not opened.
     */
    private static final int MAX_PICS = 9;

    /** 发布按钮；PushNewsPresenter 在请求结束后恢复它的可点击状态 */
    public TextView tv_ensure;
    /** 上传进度 */
    public ProgressBar progressBar;
    private TextView tv_target;
    private EditText et_content;
    private TextView tv_attach;
    private ImageView iv_pic;
    private ImageAdapter picAdapter;

    /**
     * Mode read from the "life" extra, 0 when absent. It selects the title, whether a picker
     * exists, and which presenter call publish makes.
     */
    private int life;
    /**
     * -1 means no target yet, and publish refuses to send in that state. Picking a student in mode
     * 1 sets it from that student's class.
     */
    private int classesId = -1;
    private int studentId;
    private Lifesketch lifesketch3;
    private List<ClassesJc> classesList = new ArrayList<>();
    private List<StudentJc> studentList = new ArrayList<>();

    /** 附件类型：0 图片，1 语音，2 视频 */
    private int type;
    /** 图片区显示的地址：修改时先是原有图片的url，后面是新选图片的本地路径 */
    private ArrayList<String> picPaths = new ArrayList<>();
    /** 新加的文件 */
    private List<File> files = new ArrayList<>();
    /** 修改时保留的原有附件，和要删除的原有附件id */
    private List<LifesketchAttach> kept = new ArrayList<>();
    /**
     * Ids of original attachments that were removed. publish sends them comma-joined, or null when
     * there are none.
     */
    private List<Integer> deleted = new ArrayList<>();
    /** 语音秒数 */
    private int timeLength;

    /**
     * Non-null exactly while a recording runs. The voice button toggles on it, and publish and
     * onDestroy stop or release it.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;
    /**
     * MediaStore entry handed to the camera for the full-size photo; null means the result falls
     * back to the returned thumbnail.
     */
    private Uri cameraUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_news);
        tv_ensure = (TextView) findViewById(R.id.tv_ensure);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_target = (TextView) findViewById(R.id.tv_push_target);
        et_content = (EditText) findViewById(R.id.et_push_content);
        tv_attach = (TextView) findViewById(R.id.tv_push_attach);
        iv_pic = (ImageView) findViewById(R.id.iv_push_pic);
        RecyclerView rv_pics = (RecyclerView) findViewById(R.id.rv_push_pics);
        rv_pics.setLayoutManager(new GridLayoutManager(this, 4));
        picAdapter = new ImageAdapter(this, picPaths);
        picAdapter.setDetel(new ImageAdapter.Detel() {
            @Override
            public void OnDetel(int position) {
                // position indexes picPaths; removePic maps it onto kept or files.
                removePic(position);
            }
        });
        rv_pics.setAdapter(picAdapter);

        // Must be read before initTarget, which branches on it.
        life = getIntent().getIntExtra("life", 0);
        initTarget((HeaderView) findViewById(R.id.push_header));
        setListener();
    }

    /**
     * 按模式设标题和发布对象：班级空间选班级，模式1选学生，模式2和3的学生是给定的。
     */
    private void initTarget(HeaderView header) {
        Parent user = ShareData.getUserInformation().user;
        if (life == 0) {
            header.setTitle("发布动态");
            // 同一个班级只列一次
            List<Integer> ids = new ArrayList<>();
            if (user.classesList != null) {
                for (ClassesJc c : user.classesList) {
                    // Keeps the first entry for each id, so classes with ids [5, 5, 7] give two
                    // picker items.
                    if (!ids.contains(c.classesId)) {
                        ids.add(c.classesId);
                        classesList.add(c);
                    }
                }
            }
            if (classesList.isEmpty()) {
                showToast("无班级信息");
            } else {
                // Preselecting the first class sets classesId, so the user can publish without
                // opening the picker.
                selectClasses(0);
            }
        } else if (life == 1) {
            header.setTitle("发布生活点滴");
            if (user.studentList != null) {
                studentList.addAll(user.studentList);
            }
            if (studentList.isEmpty()) {
                showToast("无学生信息");
            } else {
                selectStudent(0);
            }
        } else if (life == 2) {
            header.setTitle("发布生活点滴");
            // If "classid" is missing, classesId stays -1 and publish shows the choose-a-class
            // toast.
            studentId = getIntent().getIntExtra("id", 0);
            classesId = getIntent().getIntExtra("classid", -1);
            tv_target.setText(getIntent().getStringExtra("name"));
        } else {
            header.setTitle("修改生活点滴");
            // Mode 3 needs this extra. The student, class, text and attachments all come from it,
            // and the target cannot be changed later.
            lifesketch3 = (Lifesketch) getIntent().getSerializableExtra("lifesketch");
            studentId = lifesketch3.studentId;
            classesId = lifesketch3.classesId;
            tv_target.setText(lifesketch3.studentName);
            et_content.setText(lifesketch3.content);
            showOldAttach(lifesketch3.attachList);
        }
    }

    /** 修改时显示原有附件：有视频就是视频，有语音就是语音，否则是图片 */
    private void showOldAttach(List<LifesketchAttach> attachList) {
        if (attachList == null) {
            return;
        }
        kept.addAll(attachList);
        for (LifesketchAttach a : attachList) {
            // Video wins regardless of order. [AUDIO, VIDEO] sets 1 and then 2, while [VIDEO,
            // AUDIO] keeps 2 because of the type != 2 guard.
            if ("VIDEO".equals(a.attachmentType)) {
                type = 2;
            } else if ("AUDIO".equals(a.attachmentType) && type != 2) {
                type = 1;
                try {
                    // A blank or non-numeric length gives 0 seconds.
                    timeLength = Integer.parseInt(a.timeLength.trim());
                } catch (Exception e) {
                    timeLength = 0;
                }
            }
        }
        // Only in picture mode does every original URL go into picPaths, in the same order as
        // kept; removePic depends on that order.
        if (type == 0) {
            for (LifesketchAttach a : attachList) {
                picPaths.add(a.attachmentUrl);
            }
            picAdapter.notifyDataSetChanged();
        } else {
            // kept still holds every original attachment here, shown only as a text label.
            showAttachText();
        }
    }

    private void setListener() {
        tv_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTargetPicker();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit applies only in picture mode. In voice or video mode, adding a picture
                // first clears the old attachment through useType.
                if (type == 0 && picPaths.size() >= MAX_PICS) {
                    showToast("最多" + MAX_PICS + "张图片");
                    return;
                }
                mPersenter.showPopwindow(iv_pic, 0);
            }
        });
        findViewById(R.id.iv_push_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button starts and stops recording, depending on whether a recorder
                // exists.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        findViewById(R.id.iv_push_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.getVideo();
            }
        });
    }

    /** 模式0选班级，模式1选学生；模式2、3不能换 */
    private void showTargetPicker() {
        ArrayList<String> items = new ArrayList<>();
        if (life == 0) {
            for (ClassesJc c : classesList) {
                items.add(c.classesName);
            }
        } else if (life == 1) {
            for (StudentJc s : studentList) {
                items.add(s.studentName);
            }
        } else {
            // Modes 2 and 3 have a fixed target, so no popup is built.
            return;
        }
        OptionsPopupWindow picker = new OptionsPopupWindow(this);
        picker.setPicker(items);
        picker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (life == 0) {
                    selectClasses(options1);
                } else {
                    selectStudent(options1);
                }
            }
        });
        picker.showAtLocation(tv_target, android.view.Gravity.BOTTOM, 0, 0);
    }

    private void selectClasses(int index) {
        classesId = classesList.get(index).classesId;
        tv_target.setText(classesList.get(index).classesName);
    }

    private void selectStudent(int index) {
        StudentJc s = studentList.get(index);
        studentId = s.studentId;
        classesId = s.classesId;
        tv_target.setText(s.studentName);
    }

    /**
     * 换一种附件时，先清掉已有的附件（原有的记为删除）。
     */
    private void useType(int newType) {
        // Only adding a picture in picture mode keeps what is there. Any other call clears the
        // current attachment, including a second voice take or a second video, so at most one
        // voice or one video remains.
        if (newType == type && newType == 0) {
            return;
        }
        // Originals move from kept to deleted so that publish reports them for removal.
        for (LifesketchAttach a : kept) {
            deleted.add(a.attachmentId);
        }
        kept.clear();
        files.clear();
        picPaths.clear();
        picAdapter.notifyDataSetChanged();
        timeLength = 0;
        type = newType;
        // Callers show the label again if the new kind needs it.
        tv_attach.setVisibility(View.GONE);
    }

    private void addPic(File file) {
        useType(0);
        files.add(file);
        picPaths.add(file.getPath());
        picAdapter.notifyDataSetChanged();
    }

    /** 前面是原有图片（记为删除），后面是新选的图片 */
    private void removePic(int position) {
        // The first kept.size() entries of picPaths are originals. For example, with 2 kept and 3
        // new files, position 3 removes files index 1.
        if (position < kept.size()) {
            deleted.add(kept.remove(position).attachmentId);
        } else {
            files.remove(position - kept.size());
        }
        picPaths.remove(position);
        picAdapter.notifyDataSetChanged();
    }

    private void showAttachText() {
        tv_attach.setVisibility(View.VISIBLE);
        // Covers only voice (1) and video (2); picture mode uses the grid instead.
        tv_attach.setText(type == 1 ? "语音 " + timeLength + "s" : "视频");
    }

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Only asks for the permission. Recording starts on a later tap once it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        // The timestamp in the name keeps successive takes from overwriting each other.
        voiceFile = new File(getExternalCacheDirOrCache(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing recorder makes the next tap try startRecord again instead of calling
            // stopRecord on a broken recorder.
            recorder.release();
            recorder = null;
            showToast("无法录音");
            return;
        }
        recordStart = System.currentTimeMillis();
        tv_attach.setVisibility(View.VISIBLE);
        tv_attach.setText("正在录音，再点一次结束");
    }

    private void stopRecord() {
        try {
            // stop can throw when nothing usable was recorded. The recorder is still released
            // below.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        // Integer division truncates: 1999 ms gives 1 second and is kept, while 999 ms gives 0 and
        // is rejected.
        int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        if (seconds < 1) {
            showToast("录音时间太短");
            voiceFile.delete();
            // 还原成录音前显示的附件
            if (type == 0) {
                tv_attach.setVisibility(View.GONE);
            } else {
                showAttachText();
            }
            return;
        }
        // Called only after the length check, so a too-short take never discards an existing
        // attachment.
        useType(1);
        files.add(voiceFile);
        timeLength = seconds;
        showAttachText();
    }

    private File getExternalCacheDirOrCache() {
        File dir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so files go to
        // internal cache instead.
        return dir != null ? dir : getCacheDir();
    }

    /** 从相册选一张图片 */
    public void choseHeadImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 拍一张：照片存到媒体库给的地址；拿不到地址时只取相机返回的缩略图。
     */
    public void choseHeadImageFromCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Both a failed insert and a null result lead to the thumbnail path below.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers leave every attachment list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            File file = copyToFile(data.getData(), ".jpg");
            if (file != null) {
                addPic(file);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            File file = null;
            // When EXTRA_OUTPUT was given, the full image is in cameraUri and data may be null, so
            // the URI is copied.
            if (cameraUri != null) {
                file = copyToFile(cameraUri, ".jpg");
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                file = new File(getExternalCacheDirOrCache(), "pic_" + System.currentTimeMillis() + ".jpg");
                try {
                    OutputStream out = new FileOutputStream(file);
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                }
            }
            if (file != null) {
                addPic(file);
            }
        } else if (requestCode == REQUEST_SYSTEM_VIDEO_CODE && data != null) {
            // 录制的视频给路径 "videofile"，选择的视频给地址
            File file = null;
            // A path from "videofile" is used as it is; a content URI is first copied to the
            // cache.
            if (data.getStringExtra("videofile") != null) {
                file = new File(data.getStringExtra("videofile"));
            } else if (data.getData() != null) {
                file = copyToFile(data.getData(), ".mp4");
            }
            if (file != null) {
                // A new video replaces any pictures, voice or earlier video.
                useType(2);
                files.add(file);
                showAttachText();
            }
        }
    }

    /** 把选中的内容复制成缓存目录里的文件，以便上传 */
    private File copyToFile(Uri uri, String suffix) {
        // The suffix sets only the file name; the bytes are copied unchanged.
        File file = new File(getExternalCacheDirOrCache(), "push_" + System.currentTimeMillis() + suffix);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            showToast("读取文件失败");
            return null;
        }
    }

    /**
     * 发布：班级空间走 releaseSpace，生活点滴走 Uploadlifesketch（修改时带上保留和删除的附件id）。
     */
    private void publish() {
        // Finishes an ongoing recording first, so that voice is included, or dropped if it is
        // under 1 second.
        if (recorder != null) {
            stopRecord();
        }
        // In mode 0 with no classes, or mode 2 without "classid", this stops the send.
        if (classesId == -1) {
            showToast(life == 1 ? "请选择学生" : "请选择班级");
            return;
        }
        String text = et_content.getText().toString().trim();
        // 没有附件时按图片类型发，语音类型必须有语音附件
        int sendType = files.isEmpty() && kept.isEmpty() ? 0 : type;
        // Disabled until the presenter restores it, so a second tap cannot send the post twice.
        tv_ensure.setClickable(false);
        // Only a post that has text and no new files shows the loading indicator here; posts with
        // new files skip it.
        if (files.isEmpty() && !TextUtils.isEmpty(text)) {
            showLoading();
        }
        if (life == 0) {
            mPersenter.releaseSpace(classesId, text, sendType, files, timeLength);
        } else {
            // life is forwarded unchanged. Kept ids and deleted ids go as comma-joined strings, or
            // null when empty.
            mPersenter.Uploadlifesketch(classesId, studentId, text, sendType, files, life, timeLength,
                    joinIds(kept), deleted.isEmpty() ? null : TextUtils.join(",", deleted));
        }
    }

    private String joinIds(List<LifesketchAttach> list) {
        // Returns null, not an empty string, when nothing is kept.
        if (list.isEmpty()) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (LifesketchAttach a : list) {
            ids.add(a.attachmentId);
        }
        return TextUtils.join(",", ids);
    }

    /** 上传进度（百分比） */
    public void showProgress(int progress) {
        // The bar hides at 100 and above and shows for anything below.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }

    /** 修改模式下正在修改的生活点滴 */
    public Lifesketch getLifesketch3() {
        return lifesketch3;
    }

    /** 发布成功：把班级id交回调用的界面并关闭 */
    public void tolastActivity() {
        Intent intent = new Intent();
        // This is the chosen class, or in life-sketch modes the class of the student.
        intent.putExtra("classid", classesId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the microphone if the screen closes mid-recording; the partial voice file is
        // not added anywhere.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

}
