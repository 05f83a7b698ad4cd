/*
 * The handler ends each load through the given container's finishLoadMore or stopLoadMore.
 */
package com.torlevio.debt.page.view.loadmore;

/**
 * 加载更多回调
 */
public interface LoadMoreListener {
    void onLoadMore(LoadMoreContainer container);
}
