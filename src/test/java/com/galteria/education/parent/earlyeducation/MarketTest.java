/*
 * Hosts MarketFragment in a bare FragmentActivity and checks its product grid twice: once after
 * adding it, and again after a detach and attach, which rebuilds the fragment's view. Each
 * transaction uses commitNow, so getView() is ready for assertProducts. That helper counts four
 * items and builds the first and last item views to read their price, seller, description and
 * place.
 */
package com.galteria.education.parent.earlyeducation;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.market.MarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * 商城 MarketFragment：没有界面显示它，这里由一个普通的 FragmentActivity 显示。
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Test
    public void anActivityShowingTheMarketShowsItsFourProductsEachTime() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketFragment market = new MarketFragment(BaseApplication.getInstance(), host, host);
        // commitNow instead of commit, because the view must exist before the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        assertProducts(market);

        // a tab host detaches the page and attaches it again, which builds its view anew
        host.getSupportFragmentManager().beginTransaction().detach(market).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(market).commitNow();
        assertProducts(market);
    }

    /**
     * Item views are rebuilt with a null convertView, which checks what the adapter binds for
     * positions 0 and 3, the first and last of the four.
     */
    private static void assertProducts(MarketFragment market) {
        GridView grid = market.getView().findViewById(R.id.market_gridView_pro);
        assertEquals(4, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("69.00", text(first, R.id.market_grid_item_money));
        assertEquals("shop_user_a", text(first, R.id.market_grid_item_person));
        View last = grid.getAdapter().getView(3, null, grid);
        assertEquals("2014新款 儿童书包 小学生学习用品 1-6年级儿童双肩背包 防水", text(last, R.id.market_grid_item_describe));
        assertEquals("广东 广州", text(last, R.id.market_grid_item_address));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
