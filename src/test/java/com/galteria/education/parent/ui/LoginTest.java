/*
 * Drives the login and password-reset screens through Robolectric against the server from
 * ServerTestBase, typing into the EditTexts and clicking buttons as a user would. A login answers
 * asynchronously, so success is checked by awaiting Session.getUser() becoming non-null and
 * failure by awaiting a toast text. The reset test chains CodeActivity's SMS send, the code the
 * server recorded for the phone, and then a fresh login with the new password.
 */
package com.galteria.education.parent.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.record.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTestBase {
    /**
     * Phone of the seed account shared by every test here; its password is "123456" until the
     * reset test changes it.
     */
    static final String PHONE = "13800000001";

    /**
     * Builds a fresh LoginActivity through setup (create, start, resume), fills both fields and
     * clicks login, then returns at once, so callers must await the asynchronous outcome.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
        return activity;
    }

    @Test
    public void seedAccountLogsInAndStoresTheSession() {
        login(PHONE, "123456");
        // The ShareData checks below only hold once the login answer has been handled, hence the
        // wait first.
        await(() -> Session.getUser() != null);
        assertEquals(PHONE, ShareData.getUser().account);
        assertEquals(Session.getUser().getUserId(), ShareData.getUserInformation().user.userId);
        // The stored token must not be the literal "YOUR_ACCESS_TOKEN", so a value from the server
        // has to have been written.
        assertNotEquals("YOUR_ACCESS_TOKEN", ShareData.getToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        login(PHONE, "wrong-pass");
        // code 4003, shown with the app's own text for it
        awaitToast("用户不能登录");
        // A rejected login leaves no user in the Session.
        assertNull(Session.getUser());
    }

    @Test
    public void emptyPhoneShowsItsToastAndSendsNothing() {
        login("", "123456");
        // The empty phone is refused before any request is made: the toast is already there
        // without awaiting, and the server has counted zero requests.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount());
    }

    @Test
    public void resetWithTheSentCodeThenTheNewPasswordLogsIn() {
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        ((EditText) code.findViewById(R.id.username_tv)).setText(PHONE);
        code.findViewById(R.id.btn_send_sms).performClick();
        awaitToast("验证码发送成功");
        // the countdown's last second: the send button comes back, and no tick outlives the test
        ReflectionHelpers.setField(code, "time", 1);
        await(() -> code.findViewById(R.id.btn_send_sms).getVisibility() == View.VISIBLE);
        assertEquals("重新获取验证码", ((TextView) code.findViewById(R.id.btn_send_sms)).getText().toString());
        ((EditText) code.findViewById(R.id.auth_code_tv)).setText(server.lastSmsCode(PHONE));
        ((EditText) code.findViewById(R.id.new_password_tv)).setText("654321");
        ((EditText) code.findViewById(R.id.ensure_password_tv)).setText("654321");
        // The code typed in is the one the server last sent to PHONE, so only the new-password
        // fields decide whether the reset passes.
        code.findViewById(R.id.submit_bt).performClick();
        awaitToast("重置密码成功");

        // This login succeeding with "654321" shows that the reset changed the stored password.
        login(PHONE, "654321");
        await(() -> Session.getUser() != null);
    }

    /**
     * No SMS was requested first, so the code "000000" matches nothing the server sent.
     */
    @Test
    public void wrongCodeShowsItsMessage() {
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        ((EditText) code.findViewById(R.id.username_tv)).setText(PHONE);
        ((EditText) code.findViewById(R.id.auth_code_tv)).setText("000000");
        ((EditText) code.findViewById(R.id.new_password_tv)).setText("654321");
        ((EditText) code.findViewById(R.id.ensure_password_tv)).setText("654321");
        code.findViewById(R.id.submit_bt).performClick();
        awaitToast("验证码错误");
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the started intent is checked; the reset screen itself is never built here.
        activity.findViewById(R.id.forget_password).performClick();
        assertEquals(CodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
