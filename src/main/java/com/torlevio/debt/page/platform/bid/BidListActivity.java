/*
 * Screen listing bids with rate and period sort tabs and a filter drawer. Every query goes through
 * bidService.loadFilteredBidList with the shared queryParams object, which the sort tabs edit in
 * place and the filter fragment replaces by message. Results come back as messages to
 * handleMessage, which fills or extends the PlatformBidAdapter and toggles the empty view. Tapping
 * a bid needs a login and then a user-info request. Only after onUserInfoLoaded does the screen
 * ask for the bid's account status, so selectedPosition carries the row between those two steps.
 */
package com.torlevio.debt.page.platform.bid;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.platform.a.BidFilterParams;
import com.torlevio.debt.api.platform.bean.BidBean;
import com.torlevio.debt.api.platform.bean.BidItemListBean;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

/**
 * 标的列表页面
 *
 */
@Router()
public class BidListActivity extends RefreshableActivity {

    @BindView(R.id.filter_rate_view)
    View mRateView;
    @BindView(R.id.rate_text)
    TextView mRateTextView;
    @BindView(R.id.filter_period_view)
    View mPeriodView;
    @BindView(R.id.period_text)
    TextView mPeriodTextView;
    @BindView(R.id.filter_detail_view)
    View mFilterView;
    @BindView(R.id.filter_text)
    TextView mFilterTextView;
    @BindView(R.id.ll_filter_empty)
    LinearLayout llFilterEmpty;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;

    private DrawerLayout.DrawerListener drawerListener;
    private PlatformPresenter bidService;
    /**
     * Current sort and filter conditions sent with every list request. Created in initTopBar
     * before the first refresh, and replaced as a whole when a message brings new conditions.
     */
    private BidFilterParams queryParams;
    private PlatformBidAdapter bidAdapter;

    /**
     * Row tapped by a logged-in user, kept until onUserInfoLoaded; it stays -1 until the first
     * such tap.
     */
    private int selectedPosition = -1;

    private ConditionGuard presenter;

    private Drawable sortArrowDefault;
    private Drawable sortArrowUp;
    private Drawable sortArrowDown;
    private Drawable filterIconDefault;
    private Drawable filterIconSelected;

    @Override
    protected void initServices() {
        bidService = ServiceLocator.getService(PlatformPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_list;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // The drawer is locked closed so it cannot be swiped open; it opens only through
        // openDrawer in showFilterView.
        presenter = new ConditionGuard(new InvestPlatformCondition(), this);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerListener = new BidListDrawerListener(this);
        mDrawerLayout.setDrawerListener(drawerListener);
        refreshView.setOnItemClickListener(new BidListItemClickListener(this));
        refreshView.setRefreshText(AppConfig.getString("pull_refresh_bidlist"));
        initDrawables();
        // The adapter and queryParams must exist before onRefresh, which reads queryParams. The
        // adapter is attached to the list only when the first full result arrives in
        // handleMessage.
        bidAdapter = new PlatformBidAdapter(this);
        queryParams = new BidFilterParams();
        // The loading dialog shown here stays until one of the handleMessage cases that call
        // dismissLoadingDialog runs.
        showLoadingDialog();
        this.onRefresh();
    }

    /**
     * Logged-out users get a toast and the login screen. Logged-in users have the row saved and
     * user info requested, and the bid action continues in onUserInfoLoaded.
     */
    void handleItemClick(int position) {
        EventTracker.trackEvent(this, "platform_bids_bid");
        if (!UserSession.isLoggedIn()) {
            showToast(R.string.go_to_login);
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("source_from", "web_login");
            startActivity(intent);
        } else {
            this.selectedPosition = position;
            requestUserInfo();
        }
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // If the guard condition blocks and shows its prompt, nothing is loaded and no loading
        // dialog appears.
        if (presenter.showIfBlocked()) {
            return;
        }
        showLoadingDialog();
        // Reads the row saved by handleItemClick. A null bean skips the request, leaving the
        // dialog open until a later message dismisses it.
        BidBean bidBean = bidAdapter.getItem(selectedPosition);
        if (bidBean != null) {
            bidService.loadAccountStatus(bidBean.investUniqueId, bidBean.platEnName);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i = msg.what;
        switch (i) {
            // Replaces the whole list with the page in msg.obj and attaches the adapter on first
            // use. Loading more stays on only while fewer rows are held than totalNum; for
            // example, totalNum 45 with 20 rows passes true. With zero rows the empty-filter view
            // replaces the list.
            case 8196:
                if (msg.obj != null) {
                    dismissLoadingDialog();
                    if (null == refreshView.getAdapter()) {
                        refreshView.setAdapter(bidAdapter);
                    }
                    BidItemListBean bidListModel = (BidItemListBean) msg.obj;
                    bidAdapter.setBids(bidListModel.projects);
                    int totalCount = bidListModel.totalNum;
                    refreshView.finishLoading(totalCount > bidAdapter.getDataSize());
                    llFilterEmpty.setVisibility(bidAdapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
                    refreshView.setVisibility(bidAdapter.getDataSize() != 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 8220:
                // Takes the conditions object from the message as the new queryParams and
                // recolours the filter tab. This case does not request a new list itself.
                queryParams = (BidFilterParams) msg.obj;
                updateFilterState();
                break;
            case 8222:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case 8197:
                if (msg.obj != null) {
                    // Appends a further page and rechecks against totalNum whether more rows
                    // remain, without touching the empty view.
                    BidItemListBean bidListModel = (BidItemListBean) msg.obj;
                    bidAdapter.appendBids(bidListModel.projects);
                    int totalCount = bidListModel.totalNum;
                    refreshView.finishLoading(totalCount > bidAdapter.getDataSize());
                }
                break;
            case 8198:
                dismissLoadingDialog();
                refreshView.finishRefreshing();
                break;
            case 8208:
            case 8209:
            case 8210:
                dismissLoadingDialog();
                break;
            case 8215:
                this.onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 点击按利率排序
     */
    @OnClick(R.id.filter_rate_view)
    public void sortByRate() {
        EventTracker.trackEvent(this, "platform_bids_rate");
        mRateTextView.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
        mPeriodTextView.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        // Tapping rate resets the period arrow to its neutral icon, so no tab keeps showing a
        // direction. The rate sort is always descending, whatever the previous order was.
        mPeriodTextView.setCompoundDrawables(null, null, sortArrowDefault, null);
        queryParams.sortOrder = "desc";  // 默认只按总利率降序排列
        queryParams.sortType = "4";
        EventTracker.trackEvent(this, "platform_borrow_sort_rate_desc");
        onRefresh();
    }

    /**
     * 点击按期限排序
     */
    @OnClick(R.id.filter_period_view)
    public void sortByPeriod() {
        EventTracker.trackEvent(this, "platform_bids_peroid");
        mPeriodTextView.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
        mRateTextView.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        // 如果上一次按期限排序，则排序方式取反，否则默认按期限升序排列
        if ("2".equals(queryParams.sortType)) {
            // A repeated period tap flips the previous order; any other previous sort type starts
            // from ascending.
            queryParams.sortOrder = "asc".equals(queryParams.sortOrder)
                    ? "desc" : "asc";
        } else {
            queryParams.sortOrder = "asc";
        }
        // Trace: after a rate sort (sortType "4"), the first period tap sets asc and the up arrow,
        // the next sets desc and the down arrow, and the one after that sets asc again.
        mPeriodTextView.setCompoundDrawables(null, null,
                "asc".equals(queryParams.sortOrder) ? sortArrowUp : sortArrowDown, null);
        queryParams.sortType = "2";
        onRefresh();
    }

    /**
     * 点击显示过滤视图
     */
    @OnClick(R.id.filter_detail_view)
    public void showFilterView() {
        EventTracker.trackEvent(this, "platform_bids_filter");
        // A single fragment instance is kept and reused. The current queryParams are handed to it
        // before it is shown, so the drawer opens with the active conditions.
        if (filterFragment == null) {
            filterFragment = new BidFilterFragment();
        }

        filterFragment.setFilter(queryParams);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The FragmentManager rejects adding an already-added fragment, so a reused fragment is
        // only shown.
        if (filterFragment.isAdded()) {
            transaction.show(filterFragment);
        } else {
            transaction.add(R.id.ll_filter_menu, filterFragment);
        }
        transaction.commitAllowingStateLoss();

        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.tab_choose_bid);
    }

    /**
     * 根据查询条件请求过滤列表数据
     */
    @Override
    public void onRefresh() {
        // Always asks for page 1; the result arrives as the message that replaces the adapter
        // contents.
        bidService.loadFilteredBidList(1, queryParams);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one the adapter holds, so 2 pages held means page 3.
        // The same queryParams keep paging within the current sort and filter.
        bidService.loadFilteredBidList(bidAdapter.getPageCount() + 1, queryParams);
    }

    /**
     * Created on first use in showFilterView and kept for the life of the activity.
     */
    private BidFilterFragment filterFragment;

    /**
     * The sort and filter tabs take taps only while the filter drawer is closed.
     */
    void setDrawerClosed(boolean closed) {
        mRateView.setEnabled(closed);
        mPeriodView.setEnabled(closed);
        mFilterView.setEnabled(closed);
    }

    /**
     * 初始化标的排序和过滤图标
     */
    private void initDrawables() {
        // Bounds must be set because setCompoundDrawables draws each drawable at its own bounds.
        // Without them the tab icons would have zero size.
        sortArrowDefault = getResources().getDrawable(R.drawable.sort_arrow_default);
        sortArrowUp = getResources().getDrawable(R.drawable.sort_arrow_up);
        sortArrowDown = getResources().getDrawable(R.drawable.sort_arrow_down);
        filterIconDefault = getResources().getDrawable(R.drawable.icon_filter_default);
        filterIconSelected = getResources().getDrawable(R.drawable.icon_filter_selected);
        sortArrowDefault.setBounds(0, 0, sortArrowDefault.getMinimumWidth(), sortArrowDefault.getMinimumHeight());
        sortArrowUp.setBounds(0, 0, sortArrowUp.getMinimumWidth(), sortArrowUp.getMinimumHeight());
        sortArrowDown.setBounds(0, 0, sortArrowDown.getMinimumWidth(), sortArrowDown.getMinimumHeight());
        filterIconDefault.setBounds(0, 0, filterIconDefault.getMinimumWidth(), filterIconDefault.getMinimumHeight());
        filterIconSelected.setBounds(0, 0, filterIconSelected.getMinimumWidth(), filterIconSelected.getMinimumHeight());
    }

    /**
     * The filter tab is highlighted when any of rate, background, period or safeLevel is
     * non-blank. It is shown plain when all four are blank or queryParams is null.
     */
    private void updateFilterState() {
        if (queryParams != null) {
            if (!StringUtils.isBlankString(queryParams.rate) || !StringUtils.isBlankString(queryParams.background)
                    || !StringUtils.isBlankString(queryParams.period) || !StringUtils.isBlankString(queryParams.safeLevel)) {
                mFilterTextView.setTextColor(getResources().getColor(R.color.common_tzj_color));
                mFilterTextView.setCompoundDrawables(null, null, filterIconSelected, null);
            } else {
                mFilterTextView.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
                mFilterTextView.setCompoundDrawables(null, null, filterIconDefault, null);
            }
        } else {
            mFilterTextView.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
            mFilterTextView.setCompoundDrawables(null, null, filterIconDefault, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first and finishes the activity otherwise, consuming the key
        // either way. Every other key returns false without reaching the superclass handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                return true;
            }
        }
        return false;
    }

}
