/*
 * Drives push handling with Robolectric against the server that ServerTestBase provides. Logging
 * in to the home screen sets the push tags. A proxy broadcast in the JPush message format becomes
 * a notification, and tapping it starts the screen that matches the push type. Two paths that
 * force a return to login are run through their alert dialogs. awaitDialog is also used by
 * UpgradeTest to catch the upgrade offer that the home screen shows after login. The tests reach a
 * logged-in home through HomeTest.loginToHome and use the inherited await helper to poll until
 * asynchronous answers land.
 */
package com.galteria.education.parent.push;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.ui.classes.ClassesInOrOutActivity;
import com.galteria.education.parent.ui.classes.ClassesInOrOutDetailActivity;
import com.galteria.education.parent.ui.school.SchoolNewsWriteActivity;
import com.galteria.education.parent.ui.school.schoolnotice.SchoolNewsActivity;
import com.galteria.education.parent.utils.SharedPreferencesHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push set-up and pushes received and opened; the forced re-login (2002) and the changed-password prompt.
 */
public class PushTest extends ServerTestBase {

    /** The shown AlertDialog with this message (waits for it). */
    static AlertDialog awaitDialog(String message) {
        // A one-slot array carries the match out of the lambda, because a lambda can only capture
        // effectively final locals.
        AlertDialog[] found = new AlertDialog[1];
        // await polls until the condition holds. Each pass rescans every dialog shown so far,
        // because the dialog may only appear after a background answer arrives.
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Dismissed dialogs stay in ShadowDialog's list, so isShowing filters them out.
                // String.valueOf turns a null message into text, so equals never throws.
                if (d instanceof AlertDialog && d.isShowing()
                        && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    // Keeping the match before returning true guarantees that the slot is filled
                    // whenever await returns normally.
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void homeStartSetsThePushTagsOfTheParentsChild() {
        // The static tags are reset first, so the wait below cannot pass on tags left over from an
        // earlier test.
        JPushInterface.lastTags = null;
        HomeTest.loginToHome();
        // The tags are set asynchronously after the home screen starts, which is why the test
        // waits.
        await(() -> JPushInterface.lastTags != null);
        // There is one tag each for the child's school, class and student id, each prefixed with
        // its kind.
        assertEquals(new HashSet<>(Arrays.asList("schoolId_1", "classesId_1", "studentId_1001")),
                JPushInterface.lastTags);
    }

    @Test
    public void aPushShowsItsNotificationAndOpeningItStartsTheScreenItsTypeNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // types and screens are parallel arrays: index i pairs a push type with the activity its
        // notification must open.
        String[] types = {"InSchool", "InCar", "SchoolNews"};
        Class<?>[] screens = {ClassesInOrOutActivity.class, ClassesInOrOutDetailActivity.class,
                SchoolNewsWriteActivity.class};
        for (int i = 0; i < types.length; i++) {
            // Each push carries id 7 + i, so the opened intent can be matched back to the push
            // that produced it.
            JSONObject extras = new JSONObject().put("type", types[i]).put("id", 7 + i);
            JSONObject content = new JSONObject().put("n_title", "陈小明" + i).put("n_content", "已入校")
                    .put("n_extras", extras);
            // the broadcast the push service sends to the app's receiver
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED_PROXY)
                    .setPackage(app.getPackageName())
                    .putExtra("msg_id", "2086" + i + "000123")
                    .putExtra("message", new JSONObject().put("m_content", content).toString()));
            // Idling the main looper delivers the broadcast to the receiver before the
            // notification is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The expected notification id is the msg_id without its last three digits. For i = 0,
            // msg_id 20860000123 gives 20860000, which fits in an int, whereas the full msg_id is
            // larger than Integer.MAX_VALUE.
            Notification n = shadowOf(nm).getNotification(Integer.parseInt("2086" + i + "000"));
            assertEquals("陈小明" + i, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("已入校", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            // Sending the content intent acts as the user's tap, and the started activity is then
            // read from the application's shadow.
            n.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The push's n_extras reach the opened screen as a JSON string in the content extra.
            JSONObject sent = new JSONObject(opened.getStringExtra("content"));
            assertEquals(types[i], sent.getString("type"));
            assertEquals(7 + i, sent.getInt("id"));
        }
        // pushes without a readable id share notification 1: opening it shows the latest one
        for (int id = 20; id <= 21; id++) {
            // Ids 20 and 21 are sent in order. Because both land on the same notification, only
            // the later push's extras may remain.
            JSONObject content = new JSONObject().put("n_title", "陈小明").put("n_content", "已入校")
                    .put("n_extras", new JSONObject().put("type", "InSchool").put("id", id));
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED_PROXY).setPackage(app.getPackageName())
                    .putExtra("message", new JSONObject().put("m_content", content).toString()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(nm).getNotification(1).contentIntent.send();
        // Seeing id 21 proves that the second push replaced the first one's tap intent.
        assertEquals(21, new JSONObject(shadowOf(app).getNextStartedActivity().getStringExtra("content")).getInt("id"));
    }

    @Test
    public void loggedInElsewhereAsksOverTheScreenInFrontAndOkGoesBackToLoginWithTheAccount() {
        HomeActivity home = HomeTest.loginToHome();
        awaitDialog("修复已知问题，提升稳定性").dismiss(); // the home's upgrade check has answered
        server.newToken(1); // the same parent logs in on another phone

        // School tab → 校园通知: its first page is asked with the old token
        GridView grid = ((HomeFragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.gv_school);
        // Cell 3 of the school grid opens the notices screen; the index is passed as both position
        // and id.
        grid.performItemClick(null, 3, 3);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SchoolNewsActivity.class.getName(), open.getComponent().getClassName());
        // Setting up the screen sends its first page request, which carries the replaced token.
        SchoolNewsActivity news = Robolectric.buildActivity(SchoolNewsActivity.class, open).setup().get();

        AlertDialog dialog = awaitDialog("用户在其他设备登录，是否重新登录");
        // The dialog's context is a wrapper, and unwrapping it shows the dialog sits over the
        // notices screen in front, not over the home screen behind it.
        assertSame(news, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Confirming must finish both the notices screen and the home screen and start the login
        // screen from the screen in front.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(news).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(news.isFinishing());
        assertTrue(home.isFinishing());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The login screen comes back prefilled with the phone number of the account that was
        // logged in.
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.login_phone)).getText().toString());
        ((EditText) again.findViewById(R.id.login_password)).setText("123456");
        again.findViewById(R.id.login_bt).performClick(); // still sends the old token: logging in is let through
        // The login screen finishes only after the server accepts the login, and then starts the
        // home screen.
        await(again::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedPasswordPromptClearsTheStoredLoginAndGoesBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        await(login::isFinishing);
        // The changed-password flag is added to the very intent the login started, so the home
        // screen also gets the login data that came with it.
        Intent intent = shadowOf(login).getNextStartedActivity().putExtra("isChangePass", true);
        // the login an automatic sign-in would have kept
        SharedPreferencesHelper.get().edit().putBoolean("login_success", true).putString("userName", "13800000001")
                .putString("password", "123456").putBoolean("rememberme", true).putString("userAllMessage", "{}")
                .commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The dialog is awaited because the home screen shows it only after it starts.
        awaitDialog("密码已经修改，请重新登陆").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences stored = SharedPreferencesHelper.get();
        // The default of true makes this pass only if login_success is stored as false, not merely
        // absent.
        assertFalse(stored.getBoolean("login_success", true));
        // All kept credentials must be removed, so no automatic sign-in could reuse the old
        // password.
        assertFalse(stored.contains("userName") || stored.contains("password") || stored.contains("rememberme")
                || stored.contains("userAllMessage"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home screen finishes as well, so Back cannot return to it after the login screen
        // opens.
        assertTrue(home.isFinishing());
    }
}
