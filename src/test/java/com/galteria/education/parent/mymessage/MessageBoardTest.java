/*
 * Tests the message board reached from the My tab: the user's threads in pages of ten, a thread's
 * replies, and writing a message to a teacher. Each test logs in, opens ClassesFindMessageActivity
 * through openBoard and checks what the lists show against the server's messages table. Screens
 * opened from the board are started from the Intent the board recorded, and their results are
 * passed back with receiveResult. The last test breaks the connection for one page request, then
 * restores server.url and asks for the page again.
 */
package com.galteria.education.parent.mymessage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.MsgBorad;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.mymessage.CreateMessageActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.ClassesFindMessageActivity;
import com.galteria.education.parent.ui.mymessage.messageboard.DetailMessageActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageBoardTest extends MyTabTestBase {

    private ClassesFindMessageActivity openBoard() {
        HomeActivity home = HomeTest.loginToHome();
        return start(openFromMyTab(home, R.id.message_board));
    }

    @Test
    public void myThreadsPageByTenAndOneIsDeleted() {
        ClassesFindMessageActivity board = openBoard();
        ListView list = board.findViewById(R.id.list);
        // The first page holds ten threads.
        await(() -> count(list) == 10);
        View first = row(list, 0);
        assertEquals("张丽", text(first, R.id.tv_class_message_user));
        assertEquals("感谢老师", text(first, R.id.tv_class_message_content));
        // Each thread shows whether it has been replied to.
        assertEquals("已回复", text(first, R.id.tv_num_response));
        assertEquals("未回复", text(row(list, 1), R.id.tv_num_response));

        // onLoadMore is called directly instead of scrolling to the end.
        board.onLoadMore();
        await(() -> count(list) == 11);
        assertEquals("孩子午睡情况", ((MsgBorad) rows(list).getItem(10)).title);
        // Eleven threads leave one on page 2, so the footer says there are no more.
        assertEquals("没有更多了", footer(list));

        // Row 10 is the oldest thread, message 1; its action deletes it once confirmed.
        row(list, 10).findViewById(R.id.tv_class_message_action).performClick();
        confirm();
        await(() -> count(list) == 10 && server.find("messages", "messageId", 1) == null);
    }

    @Test
    public void aThreadIsRepliedToAndMyReplyDeleted() {
        ClassesFindMessageActivity board = openBoard();
        ListView list = board.findViewById(R.id.list);
        await(() -> count(list) == 10);
        clickRow(list, 0);
        Intent intent = shadowOf(board).getNextStartedActivity();
        // Row 0 is the newest thread, message 11.
        assertEquals(11, ((MsgBorad) intent.getSerializableExtra("message")).messageId);
        DetailMessageActivity detail = start(intent);
        ListView thread = detail.findViewById(R.id.list);
        // The theme row comes first, then its two replies.
        await(() -> count(thread) == 3);
        assertEquals("回复条数(2)", text(row(thread, 0), R.id.tv_num_response));
        assertEquals("不客气，小明很棒！", text(row(thread, 1), R.id.tv_class_message_content));
        // only my own replies can be deleted
        assertEquals(View.GONE, row(thread, 1).findViewById(R.id.tv_class_message_action).getVisibility());
        // the theme row drawn into a recycled reply row shows its time and colours again
        View theme = rows(thread).getView(0, row(thread, 1), thread);
        assertEquals(View.VISIBLE, theme.findViewById(R.id.tv_class_message_time).getVisibility());
        for (int id : new int[] {R.id.tv_class_message_user, R.id.tv_num_response}) {
            assertEquals(((TextView) row(thread, 0).findViewById(id)).getCurrentTextColor(),
                    ((TextView) theme.findViewById(id)).getCurrentTextColor());
        }

        // an empty box sends nothing
        int requests = server.requestCount();
        tap(detail, R.id.btn_commit);
        idle(100);
        assertEquals(requests, server.requestCount());

        ((EditText) detail.findViewById(R.id.tv_repley_content)).setText("周五见");
        tap(detail, R.id.btn_commit);
        awaitToast("回复成功");
        await(() -> count(thread) == 4);
        assertEquals("周五见", ((MsgBorad) rows(thread).getItem(3)).content);
        // The reply is stored under thread 11 as its parentId.
        assertEquals(11, server.find("messages", "content", "周五见").getIntValue("parentId"));

        // Row 2 is the user's own earlier reply, message 13, so it offers delete.
        View mine = row(thread, 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_class_message_action).getVisibility());
        mine.findViewById(R.id.tv_class_message_action).performClick();
        confirm();
        await(() -> count(thread) == 3);
        assertNull(server.find("messages", "messageId", 13));

        detail.onBackPressed();
        // Going back sets RESULT_OK, so the board can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aMessageIsWrittenToATeacherPickedFromTheList() {
        ClassesFindMessageActivity board = openBoard();
        tap(board, R.id.tv_create_msg);
        Intent createIntent = shadowOf(board).getNextStartedActivity();
        CreateMessageActivity create = start(createIntent);
        awaitLoaded();
        tap(create, R.id.tv_choose_teacher);
        // pick(1) chooses the second teacher in the list.
        pick(1);
        assertEquals("王芳", text(create, R.id.tv_choose_teacher));
        ((EditText) create.findViewById(R.id.tv_title)).setText("春游");
        ((EditText) create.findViewById(R.id.tv_content)).setText("春游需要带午饭吗？");
        tap(create, R.id.tv_send_msg);
        awaitToast("留言成功！");
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The receiver's id, 103, is stored with the message.
        assertEquals(103, server.find("messages", "title", "春游").getIntValue("receiveId"));

        ListView list = board.findViewById(R.id.list);
        shadowOf(board).receiveResult(createIntent, Activity.RESULT_OK, null);
        // The result reloads the board: still ten rows, with the new message first.
        await(() -> count(list) == 10 && "春游".equals(((MsgBorad) rows(list).getItem(0)).title));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws IOException {
        ClassesFindMessageActivity board = openBoard();
        ListView list = board.findViewById(R.id.list);
        await(() -> count(list) == 10);
        refuseConnections();
        board.onLoadMore();
        // The next page fails with a toast while connections are refused.
        awaitToast("网络错误");
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/emp/");
        // With the URL pointing back to the test server, page 2 must be asked for again rather
        // than skipped.
        board.onLoadMore();
        await(() -> count(list) == 11);
    }
}
