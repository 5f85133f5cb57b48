/*
 * Adds to a ListView a header that grows as the list is dragged down at its top, and a footer row
 * that triggers paging. onTouchEvent resizes the header from finger movement and, on a release
 * past the threshold, enters refreshing and calls onRefresh. Tapping the footer, or an idle scroll
 * that reaches it, calls startLoadMore, which calls onLoadMore. The caller ends each phase with
 * stopRefresh or stopLoadMore, and updateFooter picks the footer text from the paging flags.
 */
package com.galteria.education.parent.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部（下拉刷新）和底部（加载更多）都作为不可点击的行加入，所以点击回调里的position比数据下标大1，
 * 调用方用id（适配器的getItemId）取数据。
 * setPullLoadEnable(false)时底部显示"没有更多了"，setPullLoadEnable1(false)时底部改为显示showEmptyTips的提示。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 手指移动距离与头部拉开高度之比
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;
    /**
     * -1 means no gesture is in progress. It is reset on every release or cancel, so the next move
     * measures from its own first point.
     */
    private float mLastY = -1;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * 拉开超过这个高度松手就刷新
     */
    private int mHeaderHeight;
    private boolean mPullRefreshing = false;

    private TextView mFooterView;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mShowEmptyTips = false;
    private String mEmptyTips = "";

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextSize(12);
        mHeaderTime.setPadding(0, 0, 0, (int) (8 * density));
        mHeaderView.addView(mHeaderHint);
        mHeaderView.addView(mHeaderTime);
        // The header's height lives in its layout params: 0 hides it, and getVisibleHeight reads
        // the same value back.
        setVisibleHeight(0);
        // Added as not selectable, so taps on the header produce no item click.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (15 * density);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        updateFooter();

        // Registered through super. setOnScrollListener is not overridden, so a caller's own
        // listener would replace this one and stop load-on-scroll.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * true：底部显示"查看更多"，点击或滑到底部加载下一页；false：底部显示"没有更多了"。
     * 两种情况都会收起空数据提示。
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mShowEmptyTips = false;
        updateFooter();
    }

    /**
     * false表示一条数据都没有：不再加载更多，底部显示showEmptyTips设置的提示。
     */
    public void setPullLoadEnable1(boolean enable) {
        mEnablePullLoad = enable;
        // Passing true behaves like setPullLoadEnable(true). Passing false makes the empty-tips
        // text take priority over every other footer state.
        mShowEmptyTips = !enable;
        updateFooter();
    }

    public void showEmptyTips(String tips) {
        mEmptyTips = tips;
        updateFooter();
    }

    /**
     * 收起下拉头部；成功时更新"最近更新"时间
     */
    public void stopRefresh(boolean success) {
        if (success) {
            mHeaderTime.setText("最近更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        }
        mPullRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setVisibleHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            updateFooter();
        }
    }

    private void startLoadMore() {
        // Returns without loading while paging is off, while a page or a refresh is already in
        // flight, or when there is no listener. This stops repeated taps and scroll stops from
        // starting a second load.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing || mListViewListener == null) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        mListViewListener.onLoadMore();
    }

    private void updateFooter() {
        // The branch order sets the priority: empty tips first, then no more pages, then loading,
        // then the idle prompt.
        if (mShowEmptyTips) {
            mFooterView.setText(mEmptyTips);
        } else if (!mEnablePullLoad) {
            mFooterView.setText("没有更多了");
        } else if (mPullLoading) {
            mFooterView.setText("正在加载...");
        } else {
            mFooterView.setText("查看更多");
        }
    }

    private int getVisibleHeight() {
        // Never null after construction, because setVisibleHeight always installs explicit params
        // and initWithContext calls it first.
        return mHeaderView.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // Movement since the previous event; positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 头部在最上面且向下拉（或已经拉开）时，改变头部高度
                if (!mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // Finger travel is divided by 1.8, so dragging 180 px adds 100 px of header.
                    // Upward drags shrink the header but never below 0.
                    setVisibleHeight(Math.max(0, (int) (getVisibleHeight() + deltaY / OFFSET_RADIO)));
                    mHeaderHint.setText(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row pinned at the top while it is being resized.
                    setSelection(0);
                }
                break;
            default:
                mLastY = -1;
                // Runs for UP, CANCEL and every other action. Only a real UP past mHeaderHeight
                // with a listener set starts a refresh; every other release collapses the header.
                if (!mPullRefreshing && getVisibleHeight() > 0) {
                    if (ev.getAction() == MotionEvent.ACTION_UP && getVisibleHeight() > mHeaderHeight
                            && mListViewListener != null) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        // Snaps the header to the threshold height, where it stays until
                        // stopRefresh sets it back to 0.
                        setVisibleHeight(mHeaderHeight);
                        mListViewListener.onRefresh();
                    } else {
                        setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A last visible index of getCount() - 1 means the footer row is on screen; for example, 10
     * data rows make getCount() 12 and the footer index 11. The second check skips lists that hold
     * only the header and footer.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动停在底部（底部行可见）且有数据时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 加载更多时调用方只把新一页追加到适配器持有的列表里，没有通知列表，这里补发一次通知。
     */
    @Override
    protected void layoutChildren() {
        ListAdapter adapter = getAdapter();
        // ListView's getCount is the count recorded at its last notification, while the wrapping
        // adapter counts the live data, so a mismatch reveals an unannounced change. Only a
        // wrapped BaseAdapter can be notified; any other adapter goes straight to super.
        if (adapter instanceof HeaderViewListAdapter && adapter.getCount() != getCount()) {
            ListAdapter wrapped = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            if (wrapped instanceof BaseAdapter) {
                ((BaseAdapter) wrapped).notifyDataSetChanged();
            }
        }
        super.layoutChildren();
    }

    /**
     * 下拉刷新与加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
