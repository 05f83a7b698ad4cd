/*
 * Base activity for screens built around a RefreshAndLoadMoreListView; its refresh and load-more
 * requests reach onRefresh and onLoadMore through RefreshableActivityListener.
 */
package com.torlevio.debt.page.base.ui;

import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;

public abstract class RefreshableActivity extends AppBaseActivity {

    protected RefreshAndLoadMoreListView refreshView;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Found in initTopBar because onCreate calls it after the layout is set; the layout must
        // contain this view.
        refreshView = (RefreshAndLoadMoreListView) findViewById(R.id.refresh_and_loadmore_view);
        refreshView.setOnDataLoadingListener(new RefreshableActivityListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // For these two error codes the list's refreshing state ends after the base class's
            // toast, so a failed load does not leave it spinning.
            case -1728053246:
            case -1728053244:
                refreshView.finishRefreshing();
                break;
        }
    }

    public abstract void onRefresh();

    /**
     * Does nothing by default, so subclasses need not support load more.
     */
    public void onLoadMore() {
    }
}
