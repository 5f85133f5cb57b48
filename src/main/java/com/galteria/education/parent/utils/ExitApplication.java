/*
 * Holds every activity passed to addActivity in one process-wide list, so that exit can finish
 * them all together.
 */
package com.galteria.education.parent.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，退出时全部关闭
 */
public class ExitApplication {
    private static final ExitApplication instance = new ExitApplication();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ExitApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭已记录的Activity（之后启动的不受影响）
     */
    public void exit() {
        // Looping over a copy prevents a ConcurrentModificationException if a finish call ends up
        // changing the list.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        // Clearing drops the references to the finished activities. Nothing removes an activity
        // earlier, and an activity added twice is finished twice.
        activities.clear();
    }
}
