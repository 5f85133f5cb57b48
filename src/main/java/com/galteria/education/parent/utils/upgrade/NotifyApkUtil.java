/*
 * Downloads a file with xUtils HttpUtils to the given path while showing an ongoing notification
 * whose progress bar updates as bytes arrive. Every notify uses the id given to the constructor,
 * so each update replaces the previous one. When the download succeeds or fails, the notification
 * is cancelled and the listener receives the file or the error.
 */
package com.galteria.education.parent.utils.upgrade;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.galteria.education.parent.utils.NotifactionUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 下载apk，并在通知栏显示下载进度
 */
public class NotifyApkUtil {
    private final Context context;
    private final int id;
    private final NotificationManager manager;

    public NotifyApkUtil(Context context, int id) {
        this.context = context;
        this.id = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify_progress(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                String content, boolean sound, boolean vibrate, boolean lights, String url,
                                String savePath, final DownLoadListener listener) {
        // Ongoing stops the user from swiping the notification away while the download runs.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotifactionUtil.channel(context))
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        if (sound) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        if (vibrate) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        if (lights) {
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        }
        manager.notify(id, builder.build());
        new HttpUtils().download(url, savePath, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // An unknown total (zero or less) shows an indeterminate bar; otherwise, e.g.
                // 5,000,000 of 20,000,000 bytes fills a quarter of the bar.
                builder.setProgress((int) total, (int) current, total <= 0);
                manager.notify(id, builder.build());
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                manager.cancel(id);
                // responseInfo.result is the file saved at savePath.
                listener.OnSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                manager.cancel(id);
                // The error number is always 0; only the exception and the message carry details.
                listener.onFailure(e, 0, msg);
            }
        });
    }

    /**
     * Receives the download result from the HttpUtils callbacks in notify_progress.
     */
    public interface DownLoadListener {
        void onFailure(Throwable t, int errorNo, String strMsg);

        void OnSuccess(File file);
    }
}
