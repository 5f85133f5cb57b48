/*
 * Passes the request straight through: it copies the "picUrl" and "index" extras into the keys the
 * photo viewer expects and launches that viewer.
 */
package com.galteria.education.parent.ui.classes.space;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;

import java.util.ArrayList;

/**
 * 查看大图：取 "picUrl"（图片地址列表）和 "index"（点中的第几张），
 * 交给 SchoolNoticePhotoActivity（"url"、"position"）显示，自己随即关闭。
 */
public class DetailPicActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = (ArrayList<String>) getIntent().getSerializableExtra("picUrl");
        Intent intent = new Intent(this, SchoolNoticePhotoActivity.class);
        intent.putStringArrayListExtra("url", urls);
        // The index defaults to 0, the first image, when the caller gave none.
        intent.putExtra("position", getIntent().getIntExtra("index", 0));
        startActivity(intent);
        // Finishing at once keeps this screen off the back stack, so Back returns directly to the
        // caller.
        finish();
    }
}
