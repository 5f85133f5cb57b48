/*
 * Drives the home screen's My tab end to end against the test server: each item opens its own
 * screen, and the settings screen's upgrade dialog, links, sign-out, password change and profile
 * edit are checked in the UI and in the server's stored records. Every test starts from
 * HomeTest.loginToHome. It reaches screens through openFromMyTab and start, and moves between
 * screens with tap and next, which take the started intents from the activity's queue in order.
 * The app's server calls answer later, so the test waits with await, awaitToast or awaitLoaded
 * before reading any result.
 */
package com.galteria.education.parent.mymessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.LoginActivity;
import com.galteria.education.parent.ui.mymessage.AboutActivity;
import com.galteria.education.parent.ui.mymessage.ChangePasswordActivity;
import com.galteria.education.parent.ui.mymessage.PerInformationActivity;
import com.galteria.education.parent.ui.mymessage.SettingActivity;
import com.galteria.education.parent.ui.mymessage.contacts.AddressListActivity;
import com.galteria.education.parent.ui.mymessage.healthrecord.HealthRecordActivity;
import com.galteria.education.parent.ui.mymessage.lifesketch.LifesketchActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.ClassesFindMessageActivity;
import com.galteria.education.parent.ui.mymessage.motherhelper.MotherHelperActivity;
import com.galteria.education.parent.ui.mymessage.weeklyevaluate.WeeklyEvaluationActivity;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.record.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab's items, and its settings: version, sign out, password and profile.
 */
public class MyTabTest extends MyTabTestBase {

    /**
     * Logs in afresh each time and waits through awaitLoaded, so callers get a settings screen
     * whose first request has already been answered.
     */
    private static SettingActivity openSettings() {
        SettingActivity settings = start(openFromMyTab(HomeTest.loginToHome(), R.id.setting));
        awaitLoaded();
        return settings;
    }

    /**
     * Fills all three password fields and submits once. Checking the outcome is left to the
     * caller, because it can be a toast or a started login screen.
     */
    private static ChangePasswordActivity changePassword(String old, String password, String again) {
        SettingActivity settings = openSettings();
        tap(settings, R.id.updata_password);
        // Takes the intent that tapping the password row queued on settings and builds that
        // screen.
        ChangePasswordActivity change = next(settings);
        ((EditText) change.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) change.findViewById(R.id.et_new_confirm_password)).setText(again);
        tap(change, R.id.bt_changepassword);
        return change;
    }

    /**
     * The wait on ShareData.getParentClasses makes sure the classes fetched at login are stored
     * before any item is opened.
     */
    @Test
    public void theSevenItemsOpenTheirScreens() {
        HomeActivity home = HomeTest.loginToHome();
        await(() -> ShareData.getParentClasses() != null);
        // items and screens are parallel arrays, so entry i of one must match entry i of the
        // other; reordering one without the other breaks the check.
        int[] items = {R.id.message_board, R.id.life_sketch, R.id.weekly_evaluation, R.id.health_record,
                R.id.mothers_helper, R.id.contact_list, R.id.setting};
        Class<?>[] screens = {ClassesFindMessageActivity.class, LifesketchActivity.class,
                WeeklyEvaluationActivity.class, HealthRecordActivity.class, MotherHelperActivity.class,
                AddressListActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The same home is reused on every pass, so the intent read here is always the one
            // this item's tap started.
            Intent intent = openFromMyTab(home, items[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = start(intent);
            awaitLoaded();
            assertFalse(screen.isFinishing());
        }
    }

    /**
     * Checks three things in turn: the upgrade dialog shows the latest and current versions and
     * closes on its icon, the three links start the right screens (checked by intent only), and
     * sign-out ends the session.
     */
    @Test
    public void settingsShowTheNewVersionLinkOnAndSignOut() {
        SettingActivity settings = openSettings();
        tap(settings, R.id.version_updata);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.0.1", ((TextView) upgrade.findViewById(R.id.tv_latest_version)).getText().toString());
        assertEquals("1.0.0", ((TextView) upgrade.findViewById(R.id.tv_now_version)).getText().toString());
        upgrade.findViewById(R.id.iv_close).performClick();
        assertFalse(upgrade.isShowing());

        int[] links = {R.id.personal_information, R.id.updata_password, R.id.about};
        Class<?>[] screens = {PerInformationActivity.class, ChangePasswordActivity.class, AboutActivity.class};
        for (int i = 0; i < links.length; i++) {
            tap(settings, links[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // The token is read before signing out so that afterwards the server can be asked whether
        // it still maps to a user.
        String token = ShareData.getToken();
        tap(settings, R.id.tv_unbind);
        confirm();
        // Sign-out finishes the screen only after the server answers, so the next started intent
        // is read after this wait.
        await(settings::isFinishing);
        assertNull(server.userByToken(token));
        LoginActivity login = next(settings);
        assertEquals("13800000001", text(login, R.id.login_phone));
    }

    /**
     * The first submit has a confirmation that differs from the new password and must be refused
     * by a toast. Only the second, matching submit leads to the login screen, where the new
     * password must log in.
     */
    @Test
    public void thePasswordIsChangedAndTheNewOneLogsIn() {
        ChangePasswordActivity change = changePassword("123456", "654321", "654320");
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_new_confirm_password)).setText("654321");
        tap(change, R.id.bt_changepassword);
        // peek leaves the intent queued so that next can still take it and build the login screen.
        await(() -> shadowOf(change).peekNextStartedActivity() != null);
        LoginActivity login = next(change);
        assertEquals("13800000001", text(login, R.id.login_phone));

        // Clearing the session user first means the wait below can only pass through this new
        // login, not the earlier one.
        Session.setUser(null);
        ((EditText) login.findViewById(R.id.login_password)).setText("654321");
        tap(login, R.id.login_bt);
        await(() -> Session.getUser() != null);
    }

    /**
     * The profile must first show the seeded name, gender and mail. Two fields are then changed
     * and a photo is taken through the camera intent, and after saving, the stored user must hold
     * all the edits.
     */
    @Test
    public void theProfileIsEditedWithARealNameAndAPhotoFromTheCamera() {
        SettingActivity settings = openSettings();
        tap(settings, R.id.personal_information);
        PerInformationActivity profile = next(settings);
        awaitLoaded();
        assertEquals("陈静", text(profile, R.id.et_realname));
        assertEquals("女", text(profile, R.id.tv_gender));
        assertEquals("chenjing@example.com", text(profile, R.id.et_mail));

        ((EditText) profile.findViewById(R.id.et_realname)).setText("陈静怡");
        ((EditText) profile.findViewById(R.id.et_mail)).setText("cjy@example.com");
        tap(profile, R.id.iv_head);
        // The head image opens a popup; its tv_abnormal entry is the one that fires the
        // image-capture intent checked below.
        tap(popup().getContentView().findViewById(R.id.tv_abnormal));
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The 8 by 8 bitmap is returned under the "data" extra, where an ACTION_IMAGE_CAPTURE
        // result carries its thumbnail when no output URI is given.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        tap(profile, R.id.tv_save);
        awaitToast("保存成功");

        // The edited fields must be stored and userName kept. A photo URL under the server's
        // /files/ path shows the bitmap was uploaded.
        JSONObject me = server.find("users", "userId", 1);
        assertEquals("陈静怡", me.getString("realname"));
        assertEquals("cjy@example.com", me.getString("email"));
        assertEquals("13800000001", me.getString("userName"));
        assertTrue(me.getString("photo").startsWith(server.root() + "/files/"));
    }

    /**
     * Old and new passwords are otherwise valid here, so the toast can only come from the server
     * rejecting the old one.
     */
    @Test
    public void aWrongOldPasswordShowsTheAppsMessage() {
        changePassword("000000", "654321", "654321");
        awaitToast("原始密码错误");
    }

    /**
     * refuseConnections changes only the URL that later requests use, so a list opened afterwards
     * fails with the network-error toast. Sign-out must then keep settings open and start no
     * screen.
     */
    @Test
    public void withoutTheServerListsSayNetworkErrorAndSignOutStays() throws Exception {
        HomeActivity home = HomeTest.loginToHome();
        refuseConnections();
        start(openFromMyTab(home, R.id.message_board));
        awaitToast("网络错误");

        SettingActivity settings = start(openFromMyTab(home, R.id.setting));
        awaitLoaded();
        tap(settings, R.id.tv_unbind);
        confirm();
        awaitLoaded();
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
