/*
 * Logs debug and error messages under one tag; String.valueOf turns a null message into "null".
 */
package com.galteria.education.parent.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String TAG = "parent";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
