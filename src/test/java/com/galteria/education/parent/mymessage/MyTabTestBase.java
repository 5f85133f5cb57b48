/*
 * Static helpers shared by the My-tab tests on top of ServerTestBase. They open tab items, build
 * activities from started intents, tap views and then run the main looper, read list rows and
 * footers, drive popup pickers, and point the app at a port where nothing listens. Started intents
 * come from Robolectric's per-activity queue, and getNextStartedActivity takes one each time it is
 * called. Tests therefore read an intent either through next or through getNextStartedActivity,
 * never both.
 */
package com.galteria.education.parent.mymessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.ui.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into the "My" tab's screens and ways to read what they show.
 */
abstract class MyTabTestBase extends ServerTestBase {

    /** Taps an item of the home screen's fourth tab and returns the intent it started. */
    static Intent openFromMyTab(HomeActivity home, int itemId) {
        ((ViewGroup) home.findViewById(R.id.fade_tab_indicator)).getChildAt(3).performClick();
        // Gives the tab switch 100 ms of looper time, so the fourth page's fragment has a view
        // before the item is looked up in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = home.findViewById(R.id.view_pager);
        ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(itemId).performClick();
        // Null when the item's tap started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps the positive button of the latest alert dialog. */
    static void confirm() {
        // Needs a dialog to have been shown already; with none, the latest dialog is null and this
        // call throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The activity of the intent, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component. A class name that cannot be loaded fails the test
            // as an AssertionError instead of a checked exception, and setup() takes the activity
            // through create, start, resume and visible.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, created and shown. */
    static <T extends Activity> T next(Activity from) {
        // If the activity started nothing, the intent is null and start fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The list's own adapter (without the list's header and footer rows), or null before any load. */
    static Adapter rows(ListView list) {
        Adapter a = list.getAdapter();
        // A list with header or footer views wraps its adapter; unwrapping keeps indices and
        // counts limited to the data rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(ListView list) {
        // Returns -1 rather than 0 when there is no adapter yet, so a wait for an empty list
        // passes only after a load has set one.
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /** The row view of item i, as the list would show it. */
    static View row(ListView list, int i) {
        // Passing a null convertView builds a fresh row on every call, bound to item i.
        return rows(list).getView(i, null, list);
    }

    /** Taps item i (the list may have header rows in front). */
    static void clickRow(ListView list, int i) {
        // Positions in the full adapter include headers: with one header, item 1 sits at position
        // 2, and the item id is read at that same position.
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(row(list, i), position, list.getAdapter().getItemId(position));
    }

    /** The text at the list's bottom (XListView: "查看更多", "没有更多了" or the empty tip). */
    static String footer(ListView list) {
        Adapter a = list.getAdapter();
        // The last row of the full, wrapped adapter is the footer; it must be a TextView.
        return ((TextView) a.getView(a.getCount() - 1, null, list)).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks option i in the open option picker and confirms. */
    static void pick(int i) {
        // Relies on the popup layout: child 1 is the picker, and child 0 is a bar whose third
        // child confirms.
        ViewGroup root = (ViewGroup) popup().getContentView();
        ((NumberPicker) root.getChildAt(1)).setValue(i);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Sets the date in the open date picker and confirms. */
    static void pickDate(int year, int month, int day) {
        ViewGroup root = (ViewGroup) popup().getContentView();
        ((android.widget.DatePicker) root.getChildAt(1)).updateDate(year, month - 1, day);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Points the app at a port where nothing listens. */
    static void refuseConnections() throws IOException {
        int port;
        // Port 0 lets the system pick a free port. The socket closes right after, so nothing is
        // listening there when the app connects through the server.url property.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/emp/");
    }

    /** Taps the view, then lets the main looper run (ButterKnife ignores taps until it has). */
    static void tap(View v) {
        v.performClick();
        // Runs the tasks the click posted, so their effects can be seen once tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
