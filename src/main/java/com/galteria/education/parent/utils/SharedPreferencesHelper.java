/*
 * Returns the private "login" preferences file through the application instance, so callers need
 * no context of their own.
 */
package com.galteria.education.parent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galteria.education.parent.BaseApplication;

/**
 * 登录状态的SharedPreferences
 */
public class SharedPreferencesHelper {

    public static SharedPreferences get() {
        return BaseApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
    }
}
