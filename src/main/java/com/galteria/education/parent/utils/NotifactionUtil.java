/*
 * Posts or replaces a status-bar notification. channel makes sure the channel exists and returns
 * its ID, getNoticeId hands out unique IDs, and noticefaction wraps the intent in a PendingIntent
 * and notifies under the task's ID.
 */
package com.galteria.education.parent.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.NotifactionTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通知栏：显示或更新一条通知
 */
public class NotifactionUtil {
    private static final String CHANNEL_ID = "parent";
    /**
     * Because increment comes before return, the first ID is 1001; the atomic counter keeps IDs
     * unique across threads within the process.
     */
    private static final AtomicInteger noticeId = new AtomicInteger(1000);

    /** 通知渠道（Android 8起通知须属于一个渠道） */
    public static String channel(Context context) {
        // Creating a channel that already exists only updates its name, so this can run before
        // every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL_ID;
    }

    public static int getNoticeId() {
        return noticeId.incrementAndGet();
    }

    public static void noticefaction(Context context, NotifactionTask task, Intent intent) {
        // Using task.id as the request code keeps each task's PendingIntent separate, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same task is posted again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, task.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context))
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(task.title)
                .setContentText(task.message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with an ID that is already showing replaces that notification instead of
        // adding a second one.
        manager.notify(task.id, builder.build());
    }
}
