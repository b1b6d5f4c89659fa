package com.solvolix.deep19196.widget.refresh;

/**
 * 下拉刷新、上拉加载监听
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新
     */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 上拉加载更多
     */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
