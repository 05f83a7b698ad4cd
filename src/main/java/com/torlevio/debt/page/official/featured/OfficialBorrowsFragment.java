/*
 * Shows official borrow items in a refreshable list, paged 20 at a time through BorrowPresenter.
 * Load results, errors, reload requests and countdown ticks arrive as Messages, and handleMessage
 * sends them to the adapter or the refresh view by their what code. A tap logs an event and opens
 * the item's detail web page. initServices must set borrowService before initView runs, because
 * initView starts the first load.
 */
package com.torlevio.debt.page.official.featured;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.BorrowGroup;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.page.base.ui.RefreshableFragment;
import com.torlevio.debt.page.view.scrollablelayout.ScrollableHelper;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:精选标fragment
 */
@SuppressLint("SimpleDateFormat") public class OfficialBorrowsFragment extends RefreshableFragment implements AdapterView.OnItemClickListener, ScrollableHelper.ScrollableChild {
    private View topDivider;
    private OfficialBorrowsAdapter adapter;
    private BorrowPresenter borrowService;
    private List<BorrowItem> borrows;

    @Override protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive while the fragment is detached or hidden are dropped, including
        // loaded pages and countdown ticks.
        if (isAdded() && isVisible()) {
            switch (msg.what) {
                case 515: { // first page loaded
                    if (msg.obj != null) {
                        // The adapter is attached only when the first page arrives, so the list
                        // has no adapter until then; later refreshes reuse it.
                        if (refreshView.getAdapter() == null) {
                            refreshView.setAdapter(adapter);
                        }
                        BorrowGroup group = (BorrowGroup) msg.obj;
                        // A first page replaces all rows, whereas a next page appends to them.
                        adapter.replaceItems(group.borrows);
                        refreshView.finishLoading(true);
                    }
                    break;
                }
                case 517: { // next page loaded
                    if (msg.obj != null) {
                        BorrowGroup group = (BorrowGroup) msg.obj;
                        adapter.appendItems(group.borrows);
                        refreshView.finishLoading(true);
                    }
                    break;
                }
                // Reloads from page 1, just as a pull-to-refresh does.
                case 527: {
                    onRefresh();
                    break;
                }
                case 2049: { // countdown tick
                    adapter.refreshCountdowns();
                    break;
                }
                // The payload must be a String, shown as the error text, if any; this message
                // also ends the pull-to-refresh.
                case 516: {
                    showErrorMessage((String) msg.obj);
                    refreshView.finishRefreshing();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_borrows;
    }

    @Override protected void initView(View rootView) {
        super.initView(rootView);
        topDivider = rootView.findViewById(R.id.top_divider);
        topDivider.setVisibility(View.GONE);
        refreshView.setOnItemClickListener(this);
        borrows = new ArrayList<>();
        // Needs an attached activity, because the adapter reads its Resources in the constructor.
        adapter = new OfficialBorrowsAdapter(borrows, getActivity());
        refreshView.setRefreshText(AppConfig.getString("pull_refresh_official"));
        onRefresh();
    }

    @Override protected void initServices() {
        super.initServices();
        borrowService = ServiceLocator.get(BorrowPresenter.class);
    }

    @Override public void onRefresh() {
        // Always asks for page 1, with 20 items per page.
        borrowService.loadBorrowList(1, 20);
    }

    @Override public void onLoadMore() {
        // Requests the page after the number the adapter reports, using the same page size of 20.
        borrowService.loadBorrowList(adapter.getPageCount() + 1, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Activity type 100 opens one fixed detail page. Other items open a page built from their
        // borrowId and log either the newbie event (tagType -1) or the bids event.
        BorrowItem item = (BorrowItem) adapter.getItem(position);
        if (item.activityType == 100) {
            EventTracker.trackEvent(getActivity(), "debt_current");
            Navigator.openWebPage(getActivity(), "", "https://m2.lender.example/debt/current/detail");
        } else {
            // The isEmpty check comes before parseInt, so an empty tagType logs the bids event
            // instead of throwing.
            if (!TextUtils.isEmpty(item.tagType) && -1 == Integer.parseInt(item.tagType)) {
                EventTracker.trackEvent(getActivity(), "debt_newbie");
            } else {
                EventTracker.trackEvent(getActivity(), "debt_bids");
            }
            Navigator.openWebPage(getActivity(), "", "https://m2.lender.example/debt/borrows/detail/" + item.borrowId);
        }
    }

    /**
     * ScrollableHelper gets the inner list view rather than the refresh wrapper.
     */
    @Override public View getScrollableView() {
        return refreshView.getListView();
    }
}
