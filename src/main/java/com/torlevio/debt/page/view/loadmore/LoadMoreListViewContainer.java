/*
 * Wraps the first ListView child and asks a LoadMoreListener for the next page when the list is
 * scrolled to its end or the optional footer is tapped. Every trigger goes through tryLoadMore,
 * which sets loading and updates the footer text. The handler ends each load with finishLoadMore,
 * which also records whether more pages exist, or with stopLoadMore. The scroll listener is
 * attached in onFinishInflate, so the ListView must be among the inflated children and
 * setupDefaultFooter must run after that.
 */
package com.torlevio.debt.page.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 包裹一个ListView（第一个ListView子视图），滑到底部或点击底部提示时加载更多
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private TextView footerView;
    private LoadMoreListener loadMoreHandler;
    /**
     * This starts false, so no load is triggered until finishLoadMore(true) has been called once.
     */
    private boolean hasMore = false;
    private boolean loading = false;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                break;
            }
        }
        // If another scroll listener is set on the ListView afterwards, scroll-triggered loading
        // stops.
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * 在ListView底部加上默认的提示行，点击可加载更多
     */
    public void setupDefaultFooter() {
        footerView = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        footerView.setPadding(0, padding, 0, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footerView.setTextColor(0xff999999);
        footerView.setOnClickListener(new FooterClickListener(this));
        // The footer is added as non-selectable, so it is not a list item, but taps still reach
        // the FooterClickListener set above.
        listView.addFooterView(footerView, null, false);
        // The text is shown right away from the current state, which reads "没有更多了" before the
        // first finishLoadMore(true).
        updateFooter();
    }

    public void setLoadMoreHandler(LoadMoreListener loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        this.loading = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    @Override
    public void stopLoadMore() {
        // hasMore is kept, so after a failed request the next scroll or footer tap tries again.
        loading = false;
        updateFooter();
    }

    /**
     * Starts a load only while more records exist and no load is running.
     */
    void tryLoadMore() {
        // While a load is running, further scroll and footer triggers are ignored, so only one
        // request is outstanding.
        if (!hasMore || loading) {
            return;
        }
        // loading is set before the handler is called, so a handler that calls finishLoadMore
        // synchronously still leaves the right state.
        loading = true;
        updateFooter();
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    private void updateFooter() {
        // Without setupDefaultFooter there is no footer, and only the flags change.
        if (footerView == null) {
            return;
        }
        if (loading) {
            footerView.setText("正在加载...");
        } else if (hasMore) {
            footerView.setText("点击或上拉加载更多");
        } else {
            footerView.setText("没有更多了");
        }
    }

    static class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        final LoadMoreListViewContainer container;
        int scrollState = SCROLL_STATE_IDLE;

        LoadMoreScrollListener(LoadMoreListViewContainer container) {
            this.container = container;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            // When the list comes to rest with its last position visible, more is loaded;
            // requiring a count above zero skips an empty list.
            if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                    && view.getLastVisiblePosition() >= view.getCount() - 1) {
                container.tryLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only a scroll the user makes loads more, not the layout pass after new data.
            if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                // With 20 rows and rows 12-19 visible, 12 + 8 = 20 reaches the end.
                container.tryLoadMore();
            }
        }
    }

    static class FooterClickListener implements View.OnClickListener {
        final LoadMoreListViewContainer container;

        FooterClickListener(LoadMoreListViewContainer container) {
            this.container = container;
        }

        @Override
        public void onClick(View v) {
            container.tryLoadMore();
        }
    }
}
