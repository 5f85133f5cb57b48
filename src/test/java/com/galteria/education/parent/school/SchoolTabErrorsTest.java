/*
 * Runs the School tab's screens under failing conditions: empty tables on the server, a record
 * removed before it is opened, a port with nothing listening, and a token the server does not
 * know. Screens are reached through SchoolTabTest's helpers, which tap the home grid, build the
 * started activity and count the data rows of the list adapters. The server address is switched
 * through the server.url system property. Calls made while it points at the closed port fail, so
 * it must be restored before any call that is expected to succeed.
 */
package com.galteria.education.parent.school;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.bean.ParentInfo;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity;
import com.galteria.education.parent.ui.school.schoolfood.SchoolDailyFoodActivity;
import com.galteria.education.parent.ui.school.schoolmasteremail.HeadmasterMailActivity;
import com.galteria.education.parent.ui.school.schoolnotice.SchoolNewsActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoDetailActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity1;
import com.galteria.education.parent.utils.record.ShareData;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

import static com.galteria.education.parent.school.SchoolTabTest.build;
import static com.galteria.education.parent.school.SchoolTabTest.count;
import static com.galteria.education.parent.school.SchoolTabTest.next;
import static com.galteria.education.parent.school.SchoolTabTest.open;
import static com.galteria.education.parent.school.SchoolTabTest.row;
import static com.galteria.education.parent.school.SchoolTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The School tab's screens when the server has nothing, answers an error code, or cannot be reached.
 */
public class SchoolTabErrorsTest extends ServerTestBase {

    @Test
    public void emptyPagesShowTheEmptyViews() {
        // Clearing the tables before login makes the first page of mail and of food come back
        // empty.
        server.table("mails").clear();
        server.table("foods").clear();
        HomeActivity home = HomeTest.loginToHome();

        HeadmasterMailActivity box = open(home, 4, HeadmasterMailActivity.class);
        await(() -> box.findViewById(R.id.sv_no_content).getVisibility() == View.VISIBLE);
        // With no letters, the edit button stays hidden, so there is nothing to select.
        assertEquals(View.GONE, box.findViewById(R.id.tv_bianji).getVisibility());

        SchoolDailyFoodActivity food = open(home, 2, SchoolDailyFoodActivity.class);
        ListView meals = food.findViewById(R.id.list);
        // An empty food list still has two adapter entries, and the one at index 1 is a text view
        // carrying the no-data message.
        await(() -> meals.getAdapter() != null && meals.getAdapter().getCount() == 2);
        View footer = meals.getAdapter().getView(1, null, meals);
        assertEquals(" 还没有数据吶，要不您再等等……", ((TextView) footer).getText().toString());

        // 六一儿童节 has no photos yet
        SchoolPhotoActivity albums = open(home, 1, SchoolPhotoActivity.class);
        ListView list = albums.findViewById(R.id.content_view);
        await(() -> count(list) == 4);
        // The left image of the first row opens that album's detail page, which then shows the
        // no-content view in place of its swipe container.
        row(list, 0).findViewById(R.id.school_pic_grid_item_imv_iv).performClick();
        SchoolPhotoDetailActivity album = build(SchoolPhotoDetailActivity.class, next(albums));
        await(() -> album.findViewById(R.id.sv_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, album.findViewById(R.id.swipe_container_detail).getVisibility());
    }

    @Test
    public void noticeDetailClosesItsLoadingOnAServerErrorAndOnUnreadableMedia() {
        SchoolNewsActivity notices = open(HomeTest.loginToHome(), 3, SchoolNewsActivity.class);
        ListView list = notices.findViewById(R.id.list);
        // The list is opened while the server still has all the notices, so both rows exist to be
        // tapped.
        await(() -> count(list) == 10);

        // no MediaPlayer/retriever data is known for the audio and video: neither can be read
        list.performItemClick(null, 1, 0);
        SchoolNewsDetailsActivity detail = build(SchoolNewsDetailsActivity.class, next(notices));
        TextView title = detail.findViewById(R.id.tv_school_news_details_title);
        await(() -> "六一儿童节活动安排".equals(title.getText().toString()));
        // Passing awaitLoaded shows that the loading closed even though the audio could not be
        // read. The voice label then carries no length in seconds.
        awaitLoaded();
        assertEquals(" 播放录音", text(detail.getWindow().getDecorView(), R.id.tv_school_news_details_voice));

        // the notice was taken back meanwhile: 4011, nothing to show
        server.table("notices").remove(server.find("notices", "noticeId", 2));
        // Position 2 with id 1 is the second notice row, because position 0 is the list header.
        list.performItemClick(null, 2, 1);
        SchoolNewsDetailsActivity gone = build(SchoolNewsDetailsActivity.class, next(notices));
        awaitLoaded();
        // The title stays empty because nothing from the error answer is filled in.
        assertEquals("", text(gone.getWindow().getDecorView(), R.id.tv_school_news_details_title));
    }

    @Test
    public void listsShowAServerErrorOrNetworkErrorAndAFailedLikeChangesNothing() throws IOException {
        HomeActivity home = HomeTest.loginToHome();
        SchoolPhotoActivity albums = open(home, 1, SchoolPhotoActivity.class);
        ListView list = albums.findViewById(R.id.content_view);
        await(() -> count(list) == 4);
        // A photo viewer is opened while the server is still reachable, so the like below can be
        // sent to an unreachable one.
        row(list, 0).findViewById(R.id.school_pic_grid_item_imv_iv1).performClick();
        SchoolPhotoDetailActivity album = build(SchoolPhotoDetailActivity.class, next(albums));
        GridView photos = album.findViewById(R.id.content_view_detail);
        await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3);
        photos.performItemClick(null, 1, 1);
        SchoolViewPhotoActivity1 viewer = build(SchoolViewPhotoActivity1.class, next(album));

        SchoolDailyFoodActivity food = open(home, 2, SchoolDailyFoodActivity.class);
        SchoolNewsActivity notices = open(home, 3, SchoolNewsActivity.class);
        HeadmasterMailActivity box = open(home, 4, HeadmasterMailActivity.class);
        ListView meals = food.findViewById(R.id.list), news = notices.findViewById(R.id.list), mails = box.findViewById(R.id.list);
        await(() -> count(meals) == 10 && count(news) == 10 && count(mails) == 10);

        int closed;
        // Binding port 0 gets a free port from the system. Closing the socket leaves that port
        // with nothing listening, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + closed + "/emp/");
        viewer.findViewById(R.id.iv_like).performClick();
        awaitLoaded();
        // The failed like leaves both the count, still 2, and isLike, still 1, as they were.
        assertEquals("2赞", ((TextView) viewer.findViewById(R.id.tv_num_like)).getText().toString());
        assertEquals(1, viewer.photoList.get(1).isLike);
        // Reopening the food screen sends a request that fails, which shows the network-error
        // toast.
        open(home, 2, SchoolDailyFoodActivity.class);
        awaitToast("网络错误");
        // failed load-mores: the next one asks for the same page again
        food.onLoadMore();
        notices.onLoadMore();
        box.onLoadMore();
        // The three failing answers are awaited before the address is restored; otherwise one
        // could be sent to the working server and succeed.
        awaitAnswers();
        System.setProperty("server.url", server.root() + "/emp/");
        food.onLoadMore();
        notices.onLoadMore();
        box.onLoadMore();
        // Each list grows from 10 to 11 rows, which shows that the retried load-more asked for
        // page two again rather than skipping to page three.
        await(() -> count(meals) == 11 && count(news) == 11 && count(mails) == 11);

        // a session the server no longer knows: 403, shown with the app's text for it
        ParentInfo expired = new ParentInfo();
        expired.token = "expired";
        // Only the token changes, so the next request carries the expired token and the server
        // answers it with 403.
        ShareData.setToken(expired);
        open(home, 3, SchoolNewsActivity.class);
        awaitToast("未登录");
    }
}
