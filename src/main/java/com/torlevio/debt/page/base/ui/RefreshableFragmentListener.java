/*
 * Forwards the list view's refresh and load-more requests to the owning RefreshableFragment's
 * onRefresh and onLoadMore.
 */
package com.torlevio.debt.page.base.ui;

import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;

class RefreshableFragmentListener implements RefreshAndLoadMoreListView.OnDataLoadingListener {

    final RefreshableFragment fragment;

    RefreshableFragmentListener(RefreshableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }

    @Override
    public void onLoadMore() {
        fragment.onLoadMore();
    }

}
