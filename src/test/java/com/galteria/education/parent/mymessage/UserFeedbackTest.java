/*
 * Checks the feedback screen, which sends through the SuggestionServiceImpl SOAP service. A form
 * without a title is refused with a toast. A complete one is stored by the server with the
 * logged-in user's id and the current date, and the screen closes. An answer without a body only
 * closes the loading dialog and leaves the screen open.
 */
package com.galteria.education.parent.mymessage;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.mymessage.UserFeedbackActicity;
import com.galteria.education.parent.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback sent through SuggestionServiceImpl (SOAP). */
public class UserFeedbackTest extends ServerTestBase {

    @Test
    public void feedbackNeedsATitleAndIsKeptByTheServer() {
        HomeTest.loginToHome();
        UserFeedbackActicity feedback = Robolectric.buildActivity(UserFeedbackActicity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content_et)).setText("希望增加接送提醒。");
        // Only the content is filled, so the submit must stop at the title check.
        feedback.findViewById(R.id.bt_submit).performClick();
        awaitToast("反馈标题不能为空");

        ((EditText) feedback.findViewById(R.id.title_et)).setText("接送");
        feedback.findViewById(R.id.bt_submit).performClick();
        awaitToast("反馈信息成功！");
        assertTrue(feedback.isFinishing());
        JSONObject kept = server.find("suggestions", "title", "接送");
        assertEquals("希望增加接送提醒。", kept.getString("content"));
        assertEquals(1, kept.getIntValue("userId"));
        // The stored date must equal DateUtil.getCurrentDate, so the app and the check have to run
        // on the same day and use the same format.
        assertEquals(DateUtil.getCurrentDate(), kept.getString("createTime"));
    }

    @Test
    public void anAnswerWithoutABodyClosesTheLoadingDialog() {
        HomeTest.loginToHome();
        // The addSuggestionLog handler is replaced to answer with no body.
        server.replaceSoap("SuggestionServiceImpl", "addSuggestionLog", call -> null);
        UserFeedbackActicity feedback = Robolectric.buildActivity(UserFeedbackActicity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.title_et)).setText("接送");
        ((EditText) feedback.findViewById(R.id.content_et)).setText("希望增加接送提醒。");
        feedback.findViewById(R.id.bt_submit).performClick();
        awaitLoaded();
        // With no body there is no success answer, so the screen must stay open once the dialog
        // has closed.
        assertFalse(feedback.isFinishing());
    }
}
