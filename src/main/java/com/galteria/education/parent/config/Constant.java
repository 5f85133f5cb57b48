package com.galteria.education.parent.config;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    /** 下载目录 */
    public static String SD_DOWNLOAD_CACHE = Environment.getExternalStorageDirectory().getPath() + "/parent/download";
}
