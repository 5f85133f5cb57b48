/*
 * ListView that watches its own scrolling and asks a listener for the next page when the last row
 * comes into view. The footer's state acts as a lock: loading is triggered only from Idle. The
 * state is switched to Loading before the callback, so later scroll events do not trigger again
 * until the caller sets the state back.
 */
package com.galteria.education.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部自动加载下一页的ListView。底部是一个不可点击的LoadingFooter行（加在最后，不影响数据行的position）；
 * 状态为Idle且滑到最后时切换为Loading并回调onLoadNext，调用方加载完后用setState设回Idle或TheEnd。
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private LoadingFooter mLoadingFooter;
    private OnLoadNextListener mLoadNextListener;

    public AutoLoadListView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mLoadingFooter = new LoadingFooter(context);
        // Added as not selectable, so the footer row does not react to clicks.
        addFooterView(mLoadingFooter, null, false);
        // Registers the view as its own scroll listener through the superclass.
        super.setOnScrollListener(this);
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        mLoadNextListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        mLoadingFooter.setState(state);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mLoadNextListener == null || mLoadingFooter.getState() != LoadingFooter.State.Idle) {
            return;
        }
        // 最后一行可见，且除了头尾之外有数据
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            // Reached when the last row is visible and at least one data row exists. For example,
            // 20 data rows plus the footer give a total of 21, so firstVisibleItem 12 with 9
            // visible triggers loading. A list holding only the footer does not.
            setState(LoadingFooter.State.Loading);
            mLoadNextListener.onLoadNext();
        }
    }

    public interface OnLoadNextListener {
        void onLoadNext();
    }
}
