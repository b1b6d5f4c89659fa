/*
 * ListView meant to sit inside PullToRefreshLayout. It listens to its own scrolling and asks the
 * parent to load more when scrolling stops with the last row visible.
 */
package com.solvolix.deep19196.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * PullToRefreshLayout中的列表；可加载更多时，滚动停在最后一行会自动加载
 */
public class PullableListView extends ListView implements AbsListView.OnScrollListener {

    // 每页条数
    public static final int PAGE_SIZE = 20;

    /**
     * Set to false once no more pages exist, so reaching the end stops triggering loads.
     */
    private boolean canLoadMore = true;

    public PullableListView(Context context) {
        this(context, null);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Another setOnScrollListener call would replace this one and stop automatic loading.
        setOnScrollListener(this);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling has stopped, the list is non-empty, the last row is visible
        // and the parent is a PullToRefreshLayout; autoLoad itself ignores calls outside INIT.
        if (canLoadMore && scrollState == SCROLL_STATE_IDLE && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1 && getParent() instanceof PullToRefreshLayout) {
            ((PullToRefreshLayout) getParent()).autoLoad();
        }
    }

    /**
     * Required by OnScrollListener; scroll positions are not needed here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
