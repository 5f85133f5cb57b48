/*
 * Follows the upgrade path that starts with the version check the home screen makes after login:
 * the offer dialog, the download CoreService runs, its completion notification and the install
 * intent. It also covers DownloadApkService's own download with a given file name and notification
 * id, a refused download, and a server version equal to the app's. awaitNotification polls the
 * shadow NotificationManager for a notification by its text, and assertInstalls checks that an
 * intent would hand the downloaded package to the installer. The server's versions row with
 * clientType 2 supplies the version, url and remark that the tests read or change.
 */
package com.galteria.education.parent.push;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.config.Constant;
import com.galteria.education.parent.service.CoreService;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.utils.upgrade.DownloadApkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check at the home screen's start, the upgrade's download and install (CoreService), and
 * DownloadApkService.
 */
public class UpgradeTest extends ServerTestBase {
    /**
     * This is the remark the server sends with the version. The offer dialog shows it as its
     * message, which is how awaitDialog finds that dialog.
     */
    private static final String REMARK = "修复已知问题，提升稳定性";
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Uses the same polling pattern as awaitDialog: the match leaves the lambda through a one-slot
     * array, and it is filled whenever await returns normally.
     */
    private Notification awaitNotification(String text) {
        Notification[] found = new Notification[1];
        await(() -> {
            for (Notification n : shadowOf(notifications()).getAllNotifications()) {
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Checks the action, the package MIME type and the exact data URI. The expected URI is picked
     * from the intent's own scheme, so either a file URI or the FileProvider content URI passes,
     * but each must match the downloaded file.
     */
    private static void assertInstalls(File apk, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // the installer gets the downloaded file itself, or through the app's FileProvider
        assertEquals("file".equals(intent.getData().getScheme()) ? Uri.fromFile(apk)
                : FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.galteria.education.parent.fileprovider", apk), intent.getData());
    }

    /**
     * Reads the whole file as UTF-8 text so its bytes can be compared with what the server served.
     */
    private static String content(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void homeOffersTheNewVersionThenDownloadsAndInstallsItsPackage() throws Exception {
        HomeActivity home = HomeTest.loginToHome();
        AlertDialog offer = PushTest.awaitDialog(REMARK);
        assertEquals("发现新版本 1.0.1", String.valueOf(shadowOf(offer).getTitle()));
        // The positive button starts CoreService instead of downloading inside the activity.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent upgrade = shadowOf(home).getNextStartedService();
        assertEquals(CoreService.class.getName(), upgrade.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built and given
        // the start by hand: no flags, start id 1.
        Robolectric.buildService(CoreService.class, upgrade).create().startCommand(0, 1);

        Notification done = awaitNotification("下载完成");
        assertEquals("版本更新", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The package lands in the download cache under a fixed file name, whatever the offered
        // version.
        File apk = new File(Constant.SD_DOWNLOAD_CACHE, "teacher_upgrade.apk");
        assertEquals("stand-in package 1.0.1", content(apk));
        // The install starts at once, and the completion notification's tap intent holds the same
        // install.
        assertInstalls(apk, shadowOf(app).getNextStartedActivity());
        assertInstalls(apk, shadowOf(done.contentIntent).getSavedIntent());
    }

    @Test
    public void downloadApkServiceFetchesTheApkItsExtrasNameAndStartsItsInstall() throws Exception {
        HomeTest.loginToHome();
        PushTest.awaitDialog(REMARK).dismiss();
        // The URL comes from the server's version row, so this download fetches the same file as
        // the upgrade does.
        String url = server.find("versions", "clientType", "2").getString("url");
        // The extras give the URL, the file name in the download cache and the notification id; id
        // 77 is read back below.
        Intent start = new Intent(app, DownloadApkService.class).putExtra("download_url", url)
                .putExtra("apkName", "reader.apk").putExtra("id", 77);
        // not sticky: a killed download is not restarted without its intent
        assertEquals(Service.START_NOT_STICKY,
                Robolectric.buildService(DownloadApkService.class, start).create().get().onStartCommand(start, 0, 1));
        // The file lives in the same cache folder as the upgrade package, under the name from
        // apkName.
        File apk = new File(Constant.SD_DOWNLOAD_CACHE, "reader.apk");
        // while it loads, the progress notification opens the file being downloaded
        assertInstalls(apk, shadowOf(shadowOf(notifications()).getNotification(77).contentIntent).getSavedIntent());

        // The install activity starts only once the download has finished, so its appearance ends
        // the wait.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertInstalls(apk, shadowOf(app).getNextStartedActivity());
        assertEquals("stand-in package 1.0.1", content(apk));
        // The progress notification under id 77 is cancelled when the download ends, and the
        // completion notice is taken as the first one remaining.
        assertNull(shadowOf(notifications()).getNotification(77));
        Notification done = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("三方软件下载", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertInstalls(apk, shadowOf(done.contentIntent).getSavedIntent());
    }

    @Test
    public void aRefusedDownloadShowsDownloadFailedAndInstallsNothing() {
        // Port 1 on the loopback address refuses the connection, so the download fails straight
        // away.
        server.find("versions", "clientType", "2").put("url", "http://127.0.0.1:1/parent-1.0.1.apk");
        HomeActivity home = HomeTest.loginToHome();
        PushTest.awaitDialog(REMARK).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(CoreService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);

        awaitNotification("下载失败");
        // A failed download starts no install activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noUpgradeIsOfferedWhenTheServersVersionIsTheAppsOwn() throws Exception {
        // When the server's version equals the app's own, no offer should appear.
        server.find("versions", "clientType", "2").put("version", "1.0.0");
        HomeTest.loginToHome();
        await(() -> server.requestCount() >= 3); // user/sign, classes/list, system/version
        // A dialog could only appear once the version answer is handled on the main looper, so the
        // looper is idled 20 times over about half a second before checking that none was shown.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
