/*
 * Keeps one process-wide reference to the activity most recently passed to setCurrentActivity.
 */
package com.galteria.education.parent.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的Activity
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * The weak reference lets a finished activity be garbage-collected; after that,
     * getCurrentActivity returns null, as it does before any activity is set.
     */
    private WeakReference<Activity> current;

    public static ActivityManager getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }
}
