/*
 * Forwards the list view's refresh and load-more requests to the owning RefreshableActivity's
 * onRefresh and onLoadMore.
 */
package com.torlevio.debt.page.base.ui;

import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;

class RefreshableActivityListener implements RefreshAndLoadMoreListView.OnDataLoadingListener {

    final RefreshableActivity activity;

    RefreshableActivityListener(RefreshableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }

    @Override
    public void onLoadMore() {
        activity.onLoadMore();
    }
}
