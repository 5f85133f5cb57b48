/*
 * Downloads an APK named by the starting intent into the download cache directory and shows
 * progress in a notification. On success it opens the file with FileOpenUtil's intent and posts a
 * completion notification. onStartCommand rejects names that resolve outside the cache directory
 * and builds a view intent for the target file. It then hands URL, save path and a listener to
 * NotifyApkUtil, and the listener stops the service when the file arrives. START_NOT_STICKY keeps
 * the system from restarting the service after it is killed.
 */
package com.galteria.education.parent.utils.upgrade;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.NotifactionTask;
import com.galteria.education.parent.config.Constant;
import com.galteria.education.parent.utils.FileOpenUtil;
import com.galteria.education.parent.utils.NotifactionUtil;

import java.io.File;
import java.io.IOException;

public class DownloadApkService extends Service {
    String download_url;
    private NotifyApkUtil currentNotify;
    String apkName;
    String savePath = Constant.SD_DOWNLOAD_CACHE + File.separator + "supply.apk";
    File mFile;
    /**
     * This is taken once per service instance from uptime and used as the PendingIntent request
     * code.
     */
    private int requestCode = (int) SystemClock.uptimeMillis();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final NotifactionTask task = new NotifactionTask();
        task.id = NotifactionUtil.getNoticeId();
        task.title = "三方软件下载";

        download_url = intent.getStringExtra("download_url");
        apkName = intent.getStringExtra("apkName");
        // For example, apkName "../x.apk" resolves one level above the cache directory and is
        // rejected. An empty name resolves to the directory itself and is rejected as well.
        if (!isInDownloadCache(Constant.SD_DOWNLOAD_CACHE + File.separator + apkName)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // 通知打开的是要下载的apk；下载目录不存在时先建好
        savePath = Constant.SD_DOWNLOAD_CACHE + File.separator + apkName;
        mFile = new File(savePath);
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
        // The id defaults to 0 when the starter omits it, and it is passed to NotifyApkUtil.
        int id = intent.getIntExtra("id", 0);
        Log.e("test", "执行onStartCommand" + download_url);
        Intent intent_noti = new Intent();
        intent_noti.setAction(Intent.ACTION_VIEW);
        intent_noti.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE stops the receiving side from filling in the intent.
        PendingIntent rightPendIntent = PendingIntent.getActivity(this, requestCode, intent_noti, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int smallicon = R.mipmap.logo_jc;
        String ticker = "正在下载第三方软件";
        NotifyApkUtil notify = new NotifyApkUtil(this, id);
        // This is the same path as savePath, captured as a final local so the listener can use it.
        final String target = Constant.SD_DOWNLOAD_CACHE + File.separator + apkName;
        notify.notify_progress(rightPendIntent, smallicon, ticker, "三方软件下载",
                "正在下载中", false, false, false, download_url, savePath, new NotifyApkUtil.DownLoadListener() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

            }

            @Override
            public void OnSuccess(File file) {
                mFile = file;
                // The service is stopped first, and the install activity and notification are
                // started afterwards from the listener.
                stopSelf();
                startActivity(FileOpenUtil.getApkFileIntent(target));
                NotifactionUtil.noticefaction(DownloadApkService.this, task, FileOpenUtil.getApkFileIntent(target));
            }


        });
        currentNotify = notify;

        return START_NOT_STICKY;
    }

    private static boolean isInDownloadCache(String path) {
        try {
            String base = new File(Constant.SD_DOWNLOAD_CACHE).getCanonicalPath();
            String resolved = new File(path).getCanonicalPath();
            // Appending the separator demands a strict child. Both the cache directory itself and
            // a sibling directory whose name merely begins with the cache directory's name fail
            // this test.
            return resolved.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the cache.
            return false;
        }
    }


}
