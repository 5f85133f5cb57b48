package com.galteria.education.parent.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开文件的Intent
 */
public class FileOpenUtil {

    /** 安装apk（从Service启动，需要新任务） */
    public static Intent getApkFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        return intent;
    }
}
