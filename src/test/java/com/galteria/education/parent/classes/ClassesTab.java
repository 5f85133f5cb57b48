/*
 * Helpers the Classes tests share to reach the Classes tab of a built HomeActivity, open the
 * screens its grid cells start, and drive the XListView screens. These cover reading data rows
 * past the header and footer, tapping rows and the footer, pulling to refresh and confirming the
 * one-column picker. They work through Robolectric shadows, taking started intents from the home
 * activity's queue and popups from the application's latest popup window, so each call acts on
 * whatever the previous step left there.
 */
package com.galteria.education.parent.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.ui.HomeActivity;
import com.galteria.education.parent.ui.HomeTest;

import server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The way into the Classes tab and the list gestures its screens share.
 */
final class ClassesTab {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ClassesTab() {
    }

    /** Logs in and shows the Classes tab (pager page 1); returns its view. */
    static View show(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.fade_tab_indicator)).getChildAt(1).performClick();
        // Performs no login; home must already be set up. The tab click does not show the page at
        // once, so 100 ms of main-looper time lets the pager settle before the fragment view is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Page 1 of the pager adapter holds the Classes fragment; its getView is null until that
        // view has been created.
        return ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    /** Taps grid cell i of the Classes tab and returns the intent it started. */
    static Intent tapCell(HomeActivity home, int i) {
        GridView grid = show(home).findViewById(R.id.gv_school);
        // Position and id are both i. getNextStartedActivity takes the intent off the queue, so it
        // returns null when the tap started nothing.
        grid.performItemClick(grid.getChildAt(i), i, i);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Gives the seed parent a child in the second class too, and the first class a name so long
     * that the class strip lays out only that one.
     */
    static void secondClassOffTheStrip(StandInServer server) {
        // Student 1003 is added to the ones the seed parent already has.
        server.find("users", "userId", 1).getJSONArray("studentIds").add(1003);
        // Repeating the three-character name 200 times gives a 600-character class name.
        server.find("classes", "classesId", 1).put("classesName", "大一班".repeat(200));
    }

    /** Logs the first seed parent in, taps grid cell i and builds the screen it opens. */
    static <T extends Activity> T openCell(int i) {
        return open(tapCell(HomeTest.loginToHome(), i));
    }

    /** Builds the screen the intent starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The activity class comes from the intent's component name; a null intent, as tapCell
            // returns when nothing started, fails with NullPointerException. setup runs create,
            // start and resume.
            return (T) Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapped unchecked so generic callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The list's own adapter (without the pull header and the load-more footer). */
    static BaseAdapter rows(ListView list) {
        // Works only once the list has header or footer views, since ListView then wraps its
        // adapter in HeaderViewListAdapter; a null adapter throws NullPointerException.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The text of the TextView id in row i, as the list draws it. */
    static String text(ListView list, int i, int id) {
        // A fresh row view is built from the adapter with no convertView, so row i need not be on
        // screen.
        return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** Taps data row i (after the list's header rows). */
    static void tapRow(ListView list, int i) {
        // Example: with one header view, data row 10 is list position 11; the clicked view is
        // passed as null.
        list.performItemClick(null, i + list.getHeaderViewsCount(), rows(list).getItemId(i));
    }

    /** The XListView footer: "查看更多" loads the next page, "没有更多了" at the end. */
    static TextView footer(ListView list) {
        // The footer is the last position of the outer adapter, whose count includes header and
        // footer, so ten rows give a count of 10 + 2 and the footer sits at position 11.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Runs what is due on the main looper (ButterKnife takes no second click before that). */
    static void idle() {
        // Runs only tasks already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks option i in the open one-column picker (OptionsPopupWindow) and confirms it. */
    static void pick(int i) {
        // Relies on the popup layout: child 1 is the NumberPicker, and child 0 is a bar whose
        // third child confirms. Throws NullPointerException if no popup has opened.
        ViewGroup frame = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        ((NumberPicker) frame.getChildAt(1)).setValue(i);
        ((ViewGroup) frame.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Pulls the list down past its header and lets go (pull to refresh). */
    static void pullToRefresh(ListView list) {
        // All three events share down time t: the move comes 10 ms later and 390 px lower (y 10 to
        // 400), past the header height, and the up at the same point releases the pull.
        long t = SystemClock.uptimeMillis();
        // onTouchEvent is called directly, bypassing dispatch and any parent interception.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
