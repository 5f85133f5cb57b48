/*
 * Checks the home screen reached by logging in: its four tabs and their content, the back key, and
 * its tabs surviving recreation. loginToHome is shared with the other screen tests; it fills in
 * and submits the login screen, takes the intent that screen starts, builds the home screen from
 * it and waits for its first answers before returning.
 */
package com.galteria.education.parent.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.adapter.HomeFragmentPagerAdapter;
import com.galteria.education.parent.ui.earlyeducation.ChildBookActivity;
import com.galteria.education.parent.ui.earlyeducation.EarlyEduFragment;
import com.galteria.education.parent.utils.record.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerTestBase {

    /** Logs the seed parent in and opens the home screen the login starts. */
    public static HomeActivity loginToHome() {
        // The phone and password typed next must match the server's seed parent, or the login
        // never finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        // The login screen finishes itself once the server accepts, so waiting on isFinishing
        // waits for that answer.
        await(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Built from the started intent, so the home screen receives whatever extras the login put
        // in it.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        awaitAnswers(); // its first answers, the upgrade prompt among them, are in
        return activity;
    }

    @Test
    public void loginLeadsToTheFourTabsEachShowingItsContent() {
        HomeActivity home = loginToHome();
        // The parent's classes reach ShareData through a request made after login, hence the wait.
        await(() -> ShareData.getParentClasses() != null);
        assertEquals("大一班", ShareData.getParentClasses().classesList.get(0).classesName);

        ViewPager pager = home.findViewById(R.id.view_pager);
        ViewGroup tabs = home.findViewById(R.id.fade_tab_indicator);
        assertEquals(4, tabs.getChildCount());
        // Tabs 0 and 1 share the grid id; the last tab's content is not a grid, so its cell count
        // of 0 is never checked.
        int[] content = {R.id.gv_school, R.id.gv_school, R.id.gv_early_edu, R.id.message_board};
        int[] cells = {5, 6, 3, 0};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            // Idling the main looper lets the pager's page change run before the current item is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(i, pager.getCurrentItem());
            Fragment tab = ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(i);
            View view = tab.getView().findViewById(content[i]);
            assertNotNull(view);
            if (view instanceof GridView) {
                assertEquals(cells[i], ((GridView) view).getAdapter().getCount());
            }
        }
    }

    @Test
    public void backOnTheHomeScreenLeavesTheApp() {
        HomeActivity home = loginToHome();
        // Back on the home screen finishes the activity instead of returning to the login screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTabsComeBackWhenTheSystemMakesTheHomeScreenAgainAndStillOpenTheirScreens() {
        loginToHome();
        // A second home screen built without the login intent, separate from the one loginToHome
        // returned.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        awaitAnswers();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores the tab fragments.
        HomeActivity home = controller.recreate().get();
        awaitAnswers();
        // Searches the fragments the manager holds after recreation, which are the instances on
        // screen.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof EarlyEduFragment) {
                GridView grid = tab.getView().findViewById(R.id.gv_early_edu);
                // Tapping the first cell must still start the book screen, so the restored
                // fragment's grid got its click handling back.
                grid.performItemClick(grid.getChildAt(0), 0, 0);
            }
        }
        assertEquals(ChildBookActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
