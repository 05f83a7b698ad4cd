/*
 * Passes each load-more event from the container on to the list view's
 * dataLoadingListener.onLoadMore and ignores the container argument; with no listener set, the
 * event is dropped.
 */
package com.torlevio.debt.page.view;

import com.torlevio.debt.page.view.loadmore.LoadMoreContainer;
import com.torlevio.debt.page.view.loadmore.LoadMoreListener;

class LoadMoreListenerAdapter implements LoadMoreListener {
    final RefreshAndLoadMoreListView listView;

    LoadMoreListenerAdapter(RefreshAndLoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        if (listView.dataLoadingListener != null) {
            listView.dataLoadingListener.onLoadMore();
        }
    }
}
