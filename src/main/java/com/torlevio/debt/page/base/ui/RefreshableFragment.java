/*
 * Fragment form of RefreshableActivity: initView finds the RefreshAndLoadMoreListView and, through
 * RefreshableFragmentListener, routes its refresh and load-more requests to the abstract onRefresh
 * and onLoadMore.
 */
package com.torlevio.debt.page.base.ui;

import android.os.Message;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;

public abstract class RefreshableFragment extends BaseFragment {

    protected RefreshAndLoadMoreListView refreshView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The layout must contain this id, because the listener is set on the result without a
        // check.
        refreshView = (RefreshAndLoadMoreListView) view.findViewById(R.id.refresh_and_loadmore_view);
        refreshView.setOnDataLoadingListener(new RefreshableFragmentListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Ends refreshing for these two error codes even when the base class skipped its toast
            // because the fragment was hidden.
            case -1728053246:
            case -1728053244:
                refreshView.finishRefreshing();
                break;
        }
    }

    @Override
    public abstract void onRefresh();

    public abstract void onLoadMore();

    @Override
    protected void showToast(String text) {
        super.showToast(text);
    }
}
