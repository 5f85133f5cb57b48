/*
 * Builds the intent that hands a downloaded APK file to the system installer.
 */
package com.galteria.education.parent.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.galteria.education.parent.BaseApplication;

import java.io.File;

/**
 * 打开文件的Intent
 */
public class FileOpenUtil {

    /** 安装apk（从Service启动，需要新任务；文件经FileProvider交给安装程序） */
    public static Intent getApkFileIntent(String path) {
        Context context = BaseApplication.getInstance();
        // The authority must match the provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
