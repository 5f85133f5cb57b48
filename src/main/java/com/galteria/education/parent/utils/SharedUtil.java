/*
 * Reads and writes strings in the private "parent_config" preferences file.
 */
package com.galteria.education.parent.utils;

import android.content.Context;

/**
 * SharedPreferences存取
 */
public class SharedUtil {
    private static final String NAME = "parent_config";

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before it returns, unlike apply.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
