/*
 * Shows a paged list of borrow items that can be sorted by rate or by period. Tapping a sort
 * header updates sortBy and sortOrder, redraws the header arrows and reloads page 1 through
 * BorrowPresenter, which is obtained in initServices. Results return as Messages in handleMessage:
 * 524 replaces the list, 526 appends a page, 525 shows an error and 527 reloads page 1. Tapping a
 * row opens that item's detail web page.
 */
package com.torlevio.debt.page.official.borrows;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.BorrowGroup;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.page.base.ui.RefreshableFragment;
import com.torlevio.debt.page.official.featured.OfficialBorrowsAdapter;
import com.torlevio.debt.page.view.scrollablelayout.ScrollableHelper;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowsFragment extends RefreshableFragment implements AdapterView.OnItemClickListener, ScrollableHelper.ScrollableChild {
    /**
     * Default sort direction per column, filled in initView: rate starts descending and period
     * ascending. The map is static, so every instance shares it, and only the rate entry is read.
     */
    private static final Map<String, String> sortOrders = new HashMap<String, String>();
    private BorrowPresenter borrowService;
    private List<BorrowItem> borrowList;
    private OfficialBorrowsAdapter adapter;
    /**
     * The toggle methods compare this with ==. That works because it is only ever assigned the
     * literals "rate" and "period", which are interned.
     */
    private String sortBy = "rate";
    /**
     * Holds either "asc" or "desc"; it is seeded from sortOrders and flipped by the toggles.
     */
    private String sortOrder;
    private View rateFilterView;
    private View periodFilterView;
    private TextView rateText;
    private TextView periodText;
    private Drawable defaultArrow;
    private Drawable arrowUp;
    private Drawable arrowDown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrows;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        sortOrders.put("rate", "desc");
        sortOrders.put("period", "asc");
        sortOrder = sortOrders.get("rate");

        view.findViewById(R.id.filter_view).setVisibility(View.VISIBLE);
        rateFilterView = view.findViewById(R.id.filter_rate_view);
        rateText = (TextView) view.findViewById(R.id.rate_text);
        periodFilterView = view.findViewById(R.id.filter_borrow_period_view);
        periodText = (TextView) view.findViewById(R.id.borrow_period_text);
        initArrowDrawables();
        // The fragment itself handles row taps and both header clicks; header clicks reach onClick
        // below.
        refreshView.setOnItemClickListener(this);
        rateFilterView.setOnClickListener(this);
        periodFilterView.setOnClickListener(this);

        borrowList = new ArrayList<>();
        // The adapter is built here but attached to the list only when the first page arrives
        // (code 524).
        adapter = new OfficialBorrowsAdapter(borrowList, getActivity());
        refreshView.setRefreshText(AppConfig.getString("pull_refresh_transfer"));

        // Loads page 1 at once, so borrowService must already be set by initServices or this
        // throws a NullPointerException.
        onRefresh();
    }

    @Override
    protected void initServices() {
        super.initServices();
        borrowService = ServiceLocator.get(BorrowPresenter.class);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.filter_rate_view:
                toggleRateSort();
                break;

            case R.id.filter_borrow_period_view:
                togglePeriodSort();
                break;

            default:
                break;
        }
    }

    /**
     * A second tap on the already active rate header flips the direction, while switching from
     * period starts at desc. Example: rate/desc, tap gives rate/asc, tap again gives rate/desc;
     * from period/asc, tapping rate gives rate/desc.
     */
    private void toggleRateSort() {
        rateText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
        periodText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        periodText.setCompoundDrawables(null, null, null, null);

        if (sortBy == "rate") {
            sortOrder = "asc".equals(sortOrder) ? "desc" : "asc";
        } else {
            sortOrder = "desc";
        }

        EventTracker.trackEvent(getActivity(), "debt_transfer_rate");
        // Updated only after the comparison above, since that check decides between flipping the
        // direction and resetting it.
        sortBy = "rate";
        rateText.setCompoundDrawables(null, null, "asc".equals(sortOrder) ? arrowUp : arrowDown, null);
        periodText.setCompoundDrawables(null, null, defaultArrow, null);
        onRefresh();
    }

    /**
     * Mirrors toggleRateSort for the period column, except that switching from rate starts at asc.
     */
    private void togglePeriodSort() {
        periodText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
        rateText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        rateText.setCompoundDrawables(null, null, null, null);

        if (sortBy == "period") {
            sortOrder = "asc".equals(sortOrder) ? "desc" : "asc";
        } else {
            sortOrder = "asc";
        }

        EventTracker.trackEvent(getActivity(), "debt_transfer_peroid");
        sortBy = "period";
        periodText.setCompoundDrawables(null, null, "asc".equals(sortOrder) ? arrowUp : arrowDown, null);
        rateText.setCompoundDrawables(null, null, defaultArrow, null);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1 with 20 rows, keeping the current sort.
        borrowService.loadPersonalBorrows(1, 20, sortBy, sortOrder);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after those already held; for example, with 2 pages loaded it asks for
        // page 3, using the same size and sort.
        borrowService.loadPersonalBorrows(adapter.getPageCount() + 1, 20, sortBy, sortOrder);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BorrowItem item = (BorrowItem) adapter.getItem(position);
        // Opens the detail page with an empty title, using a URL built from the fixed detail path
        // plus borrowId.
        Navigator.openWebPage(getActivity(), "", "https://m2.debtapp.example/debt/borrows/detail/" + item.borrowId);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Responses arriving while the fragment is detached or hidden are dropped after the base
        // handling, so views that may be gone are not touched.
        if (!isAdded() || !isVisible()) return;

        switch (msg.what) {
            // first page loaded
            case 524:
                // A null payload is ignored, and the loading state is left as it was.
                if (msg.obj != null) {
                    // The adapter is attached on the first successful load only; later loads reuse
                    // it.
                    if (refreshView.getAdapter() == null) {
                        refreshView.setAdapter(adapter);
                    }

                    BorrowGroup borrowGroup = (BorrowGroup) msg.obj;
                    adapter.replaceItems(borrowGroup.borrows);
                    int count = borrowGroup.count;
                    // Passes true while the server total exceeds the rows held. Example: count 45
                    // with 20 rows gives true; count 45 with 45 rows gives false.
                    refreshView.finishLoading(count > adapter.getCount() ? true : false);
                }
                break;

            case 525:
                // Shows the error text carried as a string, if any, and ends the pull-to-refresh
                // indicator.
                showErrorMessage((String) msg.obj);
                refreshView.finishRefreshing();
                break;

            // next page loaded
            case 526:
                if (msg.obj != null) {
                    BorrowGroup borrowGroup = (BorrowGroup) msg.obj;
                    adapter.appendItems(borrowGroup.borrows);
                    int count = borrowGroup.count;
                    refreshView.finishLoading(count > adapter.getCount() ? true : false);
                }
                break;

            case 527:
                // Makes the same request as onRefresh.
                borrowService.loadPersonalBorrows(1, 20, sortBy, sortOrder);
                break;
        }
    }

    /**
     * Each drawable's bounds are set to its minimum size because setCompoundDrawables, unlike
     * setCompoundDrawablesWithIntrinsicBounds, draws nothing without bounds.
     */
    private void initArrowDrawables() {
        defaultArrow = getResources().getDrawable(R.drawable.sort_arrow_default);
        arrowUp = getResources().getDrawable(R.drawable.sort_arrow_up);
        arrowDown = getResources().getDrawable(R.drawable.sort_arrow_down);

        defaultArrow.setBounds(0, 0, defaultArrow.getMinimumWidth(), defaultArrow.getMinimumHeight());
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper the inner list view to check scroll state against.
        return refreshView.getListView();
    }
}
