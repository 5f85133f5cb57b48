/*
 * Drives the three sections under the home screen's third tab through Robolectric against the test
 * server. openSection logs in, taps a grid cell and starts the ChildBookActivity that the tap
 * asked for. The other helpers read and tap that activity's XListView, whose adapter puts a header
 * row at position 0 and a footer row at the end, so data row i sits at adapter position i + 1 in
 * rows, footer, tapRow and rowView alike. The tests cover paging, pull to refresh, opening videos
 * and swf files, playing story tracks on shadowed MediaPlayers, and lists that fail or come back
 * empty.
 */
package com.galteria.education.parent.earlyeducation;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.EarlyEduAdapter;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;
import com.galteria.education.parent.ui.earlyeducation.ChildBookActivity;
import com.galteria.education.parent.utils.play.PlayVideoActivity;
import com.galteria.education.parent.widget.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 早教：首页第三个标签的三个栏目 → ChildBookActivity（res/earlyeducation98/64/99）。
 */
public class EarlyEduTest extends ServerTestBase {

    /** Logs in, opens the third tab and taps its grid cell; returns the started ChildBookActivity. */
    static ChildBookActivity openSection(int cell, int code) {
        HomeActivity home = HomeTest.loginToHome();
        ((ViewGroup) home.findViewById(R.id.fade_tab_indicator)).getChildAt(2).performClick();
        // idle(100) after clicking the tab strip's third child gives the pager time to switch to
        // that page before the page is read.
        idle(100);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Index 2 matches the tab clicked above; that fragment's view holds the grid of sections.
        Fragment tab = ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(2);
        GridView grid = tab.getView().findViewById(R.id.gv_early_edu);
        // Stands in for a user tap on the cell, passing the grid's own child view and the
        // adapter's item id for that position.
        grid.performItemClick(grid.getChildAt(cell), cell, grid.getAdapter().getItemId(cell));
        // getNextStartedActivity hands back the intent the tap started without running it. The
        // asserts require ChildBookActivity and an earlyEdu extra equal to code, where -1 would
        // mean the extra was absent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChildBookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(code, intent.getIntExtra("earlyEdu", -1));
        // setup() runs the activity through create, start and resume with the tapped intent, so it
        // begins loading the section's list.
        return Robolectric.buildActivity(ChildBookActivity.class, intent).setup().get();
    }

    static XListView list(ChildBookActivity a) {
        return a.findViewById(R.id.list);
    }

    /** The rows the list shows (its count without the header and footer rows), by name. */
    static List<String> rows(ChildBookActivity a) {
        idle(100);
        XListView list = list(a);
        List<String> names = new ArrayList<>();
        // Positions 1 through count - 2 are data rows: with ten records the adapter counts 12, and
        // i runs from 1 to 10.
        for (int i = 1; i < list.getCount() - 1; i++) {
            names.add(((ChildBook) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    static String footer(ChildBookActivity a) {
        ListAdapter adapter = list(a).getAdapter();
        // Builds the footer's view afresh from the last adapter position, with no view to reuse,
        // and reads its text: the load-more, no-more or empty tip.
        return ((TextView) adapter.getView(adapter.getCount() - 1, null, list(a))).getText().toString();
    }

    static String title(ChildBookActivity a) {
        return ((TextView) a.findViewById(R.id.header_title)).getText().toString();
    }

    /** Taps row i (0-based) of the list as the user does; returns the activity it starts, or null. */
    static Intent tapRow(ChildBookActivity a, int i) {
        XListView list = list(a);
        // i + 1 skips the header row; no view is passed, only the position and its id.
        list.performItemClick(null, i + 1, list.getAdapter().getItemId(i + 1));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void libraryPagesRefreshesAndOpensItsVideosAndSwf() throws IOException {
        // Cell 0 must start the section with code 98, which lists ten records on its first page.
        ChildBookActivity a = openSection(0, 98);
        await(() -> rows(a).size() == 10);
        assertEquals("童书馆", title(a));
        assertEquals("小熊找朋友", rows(a).get(0));
        // The list's adapter wraps EarlyEduAdapter with the header and footer rows.
        assertTrue(((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter() instanceof EarlyEduAdapter);
        assertEquals("查看更多", footer(a));

        // a load-more without a connection fails; the next one still asks for page 2
        String url = System.getProperty("server.url");
        // Opening a ServerSocket on port 0 takes a free port, and closing it when the try ends
        // leaves a port where connections are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("server.url", "http://127.0.0.1:" + s.getLocalPort() + "/emp/");
        }
        // Clicking the footer's freshly built view is the load-more action.
        list(a).getAdapter().getView(list(a).getAdapter().getCount() - 1, null, list(a)).performClick();
        awaitToast("网络错误");
        // Points the app back at the real server so the next load-more succeeds.
        System.setProperty("server.url", url);

        // load-more: the footer asks for page 2, whose row is shown under the first ten
        list(a).getAdapter().getView(list(a).getAdapter().getCount() - 1, null, list(a)).performClick();
        // Page 2 holds one record, so the list grows from 10 to 11 rows and the footer then
        // reports that there is no more.
        await(() -> rows(a).size() == 11);
        assertEquals("逃家小兔", rows(a).get(10));
        assertEquals("没有更多了", footer(a));

        // pull to refresh: back to page 1
        XListView list = list(a);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag: down at y 0, a move to y 400 after 50 ms, and up after 100 ms, pulling
        // the header down to trigger a refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        // The refresh replaces both pages with page 1 alone: back to 10 rows with the load-more
        // footer.
        await(() -> rows(a).size() == 10);
        assertEquals("查看更多", footer(a));

        // a video row opens the player, the swf row the browser
        Intent video = tapRow(a, 0);
        // Row 0's mp4 goes to PlayVideoActivity as its playPath extra.
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.root() + "/files/early/98-01.mp4", video.getStringExtra("playPath"));
        // Row 3, a 3gp file, also goes to the player.
        assertEquals(server.root() + "/files/early/98-04.3gp", tapRow(a, 3).getStringExtra("playPath"));
        // Row 4's swf is handed off as an ACTION_VIEW intent whose data is the file's URL.
        Intent swf = tapRow(a, 4);
        assertEquals(Intent.ACTION_VIEW, swf.getAction());
        assertEquals(server.root() + "/files/early/98-05.swf", swf.getDataString());

        // 锦程乐园 lists its own records the same way
        ChildBookActivity park = openSection(1, 64);
        // Section 64 has two records, and its first row opens the player in the same way.
        await(() -> rows(park).size() == 2);
        assertEquals("锦程乐园", title(park));
        assertEquals(server.root() + "/files/early/64-01.mp4", tapRow(park, 0).getStringExtra("playPath"));
    }

    @Test
    public void storiesPlayAndPauseAndStillPlayAfterATrackFails() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so the one the activity
        // creates can be reached.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String first = server.root() + "/files/early/99-01.mp3";
        String third = server.root() + "/files/early/99-03.mp3";
        // Tracks one and three get 60-second media info so they can be prepared. Track two's
        // address has no host, and setting it as the data source throws IOException.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(third), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource("http:///early/99-02.mp3"), new IOException("no host"));

        ChildBookActivity a = openSection(2, 99);
        await(() -> rows(a).size() == 3);
        assertEquals("故事汇", title(a));
        // The newest shadow is taken as the activity's player, which relies on the activity
        // creating it by the time the list has loaded.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // as on a device: a call in a wrong state puts the player in its error state and reports it
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        // The first tap loads and starts track one; the row's spinner must be hidden and the start
        // toast shown.
        tapCover(a, 0);
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        assertEquals(DataSource.toDataSource(first), player.getDataSource());
        assertEquals(View.GONE, rowView(a, 0).findViewById(R.id.progressBar).getVisibility());

        // A second tap on the playing row pauses it.
        tapCover(a, 0);
        await(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);

        tapCover(a, 1);
        // IDLE comes with the reset before the load; the spinner goes once the load has failed
        await(() -> player.getState() == ShadowMediaPlayer.State.IDLE);
        await(() -> rowView(a, 1).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // the row that played before loads its track again
        tapCover(a, 0);
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // After the failure the player is usable again and is loaded with the first track's
        // source.
        assertEquals(DataSource.toDataSource(first), player.getDataSource());
        // A second failure on row 1 must again leave the player usable for the next row.
        tapCover(a, 1);
        await(() -> player.getState() == ShadowMediaPlayer.State.IDLE);
        await(() -> rowView(a, 1).findViewById(R.id.progressBar).getVisibility() == View.GONE);

        // Clearing toasts makes sure the start toast checked below comes from the third track.
        ShadowToast.reset();
        tapCover(a, 2);
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(third), player.getDataSource());
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowTappedWhileAnotherStillLoadsIsTheOneThatPlays() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String third = server.root() + "/files/early/99-03.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(third), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the first track is slow: it loads only once the third row has been tapped
        CountDownLatch tapped = new CountDownLatch(1);
        // Sources are answered by this provider only once the latch opens, which holds the first
        // track's load until row 2 has been tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                tapped.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });

        ChildBookActivity a = openSection(2, 99);
        await(() -> rows(a).size() == 3);
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // Row 0's load starts and stalls, and row 2 is tapped while it waits.
        tapCover(a, 0);
        tapCover(a, 2);
        // The real-time sleeps let both loads progress before and after the latch opens. Whichever
        // finishes last, the later tap's track must be the one playing.
        Thread.sleep(300);
        tapped.countDown();
        Thread.sleep(300);
        await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(third), player.getDataSource());
    }

    static View rowView(ChildBookActivity a, int i) {
        XListView list = list(a);
        // Child views cover only the visible rows and include the header: with the list at
        // position 0, row 0 is child 1.
        return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
    }

    /** Taps the cover image of row i, after the half second the list ignores taps for. */
    static void tapCover(ChildBookActivity a, int i) {
        try {
            // 600 ms of real time, and again 600 ms of idling, both exceed the half-second window,
            // so the tap is not dropped.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle(600);
        rowView(a, i).findViewById(R.id.iv_childbook).performClick();
    }

    @Test
    public void listErrorsAreToldAndAnEmptySectionSaysSo() throws IOException {
        // not logged in: the server refuses with its code
        Intent intent = new Intent().putExtra("earlyEdu", 98);
        // Built straight from an intent, without logging in, so the list request is refused and no
        // rows appear.
        ChildBookActivity a = Robolectric.buildActivity(ChildBookActivity.class, intent).setup().get();
        awaitToast("未登录");
        assertEquals(0, rows(a).size());

        // an empty section shows the empty tip in the footer
        server.table("earlyEducation").removeIf(r -> true);
        // removeIf with an always-true test emptied the section's table. The section is opened
        // from home after a login, so the request is accepted and returns nothing.
        ChildBookActivity empty = openSection(0, 98);
        await(() -> footer(empty).contains("还没有数据"));
        assertEquals(0, rows(empty).size());

        // refused connection
        int closed;
        // A free port, closed again at once, makes the next request fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + closed + "/emp/");
        ShadowToast.reset();
        // A fresh activity's first load then fails with the network-error toast.
        Robolectric.buildActivity(ChildBookActivity.class, intent).setup();
        awaitToast("网络错误");
    }
}
