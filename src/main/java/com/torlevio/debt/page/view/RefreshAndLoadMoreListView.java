/*
 * Combines pull-to-refresh and load-more around one ListView, inflated from a single layout in
 * every constructor. Refresh events go to a RefreshListenerAdapter and load-more events to a
 * LoadMoreListenerAdapter, both built with this view. Callers register an OnDataLoadingListener
 * and call finishLoading or finishRefreshing when their data arrives, so that both indicators
 * reset. The other public methods forward list settings to the inner ListView.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.loadmore.LoadMoreListViewContainer;
import com.torlevio.debt.page.view.pulltorefresh.PtrCustomFrameLayout;

public class RefreshAndLoadMoreListView extends LinearLayout {

    private PtrCustomFrameLayout refreshLayout;
    ListView listView;
    private LoadMoreListViewContainer loadMoreContainer;
    /**
     * Set by setOnDataLoadingListener and null until then; package-visible.
     */
    OnDataLoadingListener dataLoadingListener;

    public RefreshAndLoadMoreListView(Context context) {
        super(context);
        initView();
    }

    public RefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_refresh_and_loadmore_listview, this);
        refreshLayout = (PtrCustomFrameLayout) findViewById(R.id.ptr_frame_layout);
        listView = (ListView) findViewById(R.id.pull_refresh_listview);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_container);

        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new RefreshListenerAdapter(this));
        loadMoreContainer.setupDefaultFooter();
        // load more
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListenerAdapter(this));
    }

    public void setOnDataLoadingListener(OnDataLoadingListener dataLoadingListener) {
        this.dataLoadingListener = dataLoadingListener;
    }

    /**
     * 刷新或者加载更多完毕
     *
     * @param hasMoreRecords 是否还有更多
     */
    public void finishLoading(boolean hasMoreRecords) {
        // Ends the refresh header and the load-more footer together; hasMoreRecords goes to the
        // container's finishLoadMore, so false marks that no further pages exist.
        refreshLayout.completeRefresh();
        loadMoreContainer.finishLoadMore(hasMoreRecords);
    }

    /**
     * 刷新完毕，仍可加载更多
     */
    public void finishRefreshing() {
        // Same effect as finishLoading(true).
        refreshLayout.completeRefresh();
        loadMoreContainer.finishLoadMore(true);
    }

    /**
     * 设置下拉刷新文字
     *
     * @param text
     */
    public void setRefreshText(String text) {
        refreshLayout.setCustomRefreshText(text);
    }

    public void stopLoadMore() {
        // Touches only the load-more container; a refresh in progress is left running.
        loadMoreContainer.stopLoadMore();
    }

    /**
     * 设置ListView Item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setLastUpdateText(String text) {
        refreshLayout.setLastUpdateText(text);
    }

    public void setScrollingCacheEnabled(boolean enabled) {
        listView.setScrollingCacheEnabled(enabled);
    }

    public void setSelection(int index) {
        listView.setSelection(index);

    }

    /**
     * Exposes the inner list for settings this wrapper does not forward.
     */
    public ListView getListView() {
        return listView;
    }

    public interface OnDataLoadingListener {
        void onRefresh();

        void onLoadMore();

    }

}
