/*
 * Shows four grids of bid filter options (rate, period, background, safe level), each backed by
 * its own BidFilterGridAdapter, and turns their current selections into one BidFilterParams query.
 * Selections saved in AppConfig are restored when the view is built, and the first query runs at
 * once. Every grid tap, the reset button and the confirm button go through submitFilter.
 * submitFilter fills the shared filter object, sends it with message 8220 and asks
 * PlatformPresenter for page 1 of matching bids. handleMessage shows the bid count from message
 * 8219 and clears all selections on message 8221.
 */
package com.torlevio.debt.page.platform.bid;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.a.BidFilterParams;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.view.CustomGridView;
import com.torlevio.debt.page.view.dialog.AccountSelectDialog;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

/**
 * 标的过滤页面
 */
public class BidFilterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private CustomGridView rateGrid, periodGrid, backgroundGrid, safeLevelGrid;
    private TextView safeLevelTV, bidNumTV;
    private Button resetButton, confirmButton;
    /**
     * Each adapter owns the selection of one grid, and submitFilter reads all four, so all of them
     * must exist before any submit runs.
     */
    private BidFilterGridAdapter rateAdapter, periodAdapter, backgroundAdapter, safeLevelAdapter;
    /**
     * Created on the first tap of the safe level label and reused on later taps.
     */
    private AccountSelectDialog safeLevelDialog;

    /**
     * Either supplied through setFilter or created on the first submit. The same instance is
     * changed and sent again on every submit, so anyone holding it sees the latest selections.
     */
    private BidFilterParams filter;
    /**
     * Looked up in initServices; submitFilter calls it on every query.
     */
    private PlatformPresenter filterService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bid_filter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        resetButton = (Button) rootView.findViewById(R.id.btn_reset);
        safeLevelTV = (TextView) rootView.findViewById(R.id.tv_safe_level);
        bidNumTV = (TextView) rootView.findViewById(R.id.tv_bid_num);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        rateGrid = (CustomGridView) rootView.findViewById(R.id.grid_rate);
        periodGrid = (CustomGridView) rootView.findViewById(R.id.grid_period);
        backgroundGrid = (CustomGridView) rootView.findViewById(R.id.grid_background);
        safeLevelGrid = (CustomGridView) rootView.findViewById(R.id.grid_safelevel);

        // The fragment handles all three clicks itself in onClick, choosing the action by view id.
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        safeLevelTV.setOnClickListener(this);
        rateAdapter = new BidFilterGridAdapter(getActivity());
        rateGrid.setAdapter(rateAdapter);
        periodAdapter = new BidFilterGridAdapter(getActivity());
        periodGrid.setAdapter(periodAdapter);
        backgroundAdapter = new BidFilterGridAdapter(getActivity());
        backgroundGrid.setAdapter(backgroundAdapter);
        safeLevelAdapter = new BidFilterGridAdapter(getActivity());
        safeLevelGrid.setAdapter(safeLevelAdapter);
        rateGrid.setOnItemClickListener(this);
        periodGrid.setOnItemClickListener(this);
        backgroundGrid.setOnItemClickListener(this);
        safeLevelGrid.setOnItemClickListener(this);

        // Restoring before the first submit means the initial query already uses the selections
        // saved in AppConfig. A category with nothing saved is left as its adapter starts.
        restoreRateFilter();
        restorePeriodFilter();
        restoreBackgroundFilter();
        restoreSafeLevelFilter();

        //加载标的
        submitFilter();
    }

    /**
     * One listener serves all four grids. parent.getId() picks which adapter records the tapped
     * position, and every tap queries again at once instead of waiting for confirm. A view with
     * any other id is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.grid_safelevel:
                safeLevelAdapter.setSelectedIndex(position);
                submitFilter();
                break;
            case R.id.grid_rate:
                rateAdapter.setSelectedIndex(position);
                submitFilter();
                break;
            case R.id.grid_period:
                periodAdapter.setSelectedIndex(position);
                submitFilter();
                break;
            case R.id.grid_background:
                backgroundAdapter.setSelectedIndex(position);
                submitFilter();
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 标的数量
            case 8219:
                // msg.obj must be an Integer here; it is unboxed, so a null or another type
                // throws.
                int num = (int) msg.obj;
                bidNumTV.setText(String.valueOf(num));
                break;
            // 重置过滤条件
            case 8221:
                // Only clears the grids; unlike the reset button, this sends no new query.
                resetFilters();
                break;
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        filterService = ServiceLocator.get(PlatformPresenter.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_safe_level:
                showSafeLevelDialog();
                break;
            case R.id.btn_confirm:
                EventTracker.trackEvent(getActivity(), "bid_filter_confirm");
                // Sends the query with the current selections, then an empty 8222 message.
                submitFilter();
                MessageManager.getInstance().sendEmptyMessage(8222);
                break;
            case R.id.btn_reset:
                EventTracker.trackEvent(getActivity(), "bid_filter_reset");
                // Selections are cleared first, so the submit that follows queries with nothing
                // selected.
                resetFilters();
                submitFilter();
                break;
        }
    }

    /**
     * 提交过滤条件
     */
    private void submitFilter() {
        if (null == filter) {
            // Only reached when setFilter was never called with an object.
            filter = new BidFilterParams();
        }
        // All four fields are overwritten on each submit, so values a caller of setFilter put in
        // them are replaced, while other fields of the object stay as they were.
        filter.rate = rateAdapter.getSelectedValue();
        filter.period = periodAdapter.getSelectedValue();
        filter.background = backgroundAdapter.getSelectedValue();
        filter.safeLevel = safeLevelAdapter.getSelectedValue();

        //发送搜索条件
        MessageManager.getInstance().sendMessage(8220, filter);

        // Always asks for page 1, so any change of filters restarts the list from the beginning.
        filterService.loadFilteredBidList(1, filter);
    }

    /**
     * Clears the selection in all four adapters but sends no query; the reset button follows it
     * with submitFilter, and message 8221 does not.
     */
    public void resetFilters() {
        rateAdapter.clearSelection();
        periodAdapter.clearSelection();
        backgroundAdapter.clearSelection();
        safeLevelAdapter.clearSelection();
    }

    /**
     * The object passed in becomes the one that submitFilter fills and sends. Setting it after a
     * submit replaces the instance created there.
     */
    public void setFilter(BidFilterParams filter) {
        this.filter = filter;
    }

    private void showSafeLevelDialog() {
        if (null == safeLevelDialog) {
            safeLevelDialog = new AccountSelectDialog(getActivity());
        }
        safeLevelDialog.show();
    }

    /**
     * 恢复收益率搜索条件
     */
    private void restoreRateFilter() {
        String text = AppConfig.getString("bid_filter_rate_text");
        String param = AppConfig.getString("bid_filter_rate_param");
        // Both the label and the parameter must be non-blank. For example, a saved text with a
        // blank param restores nothing, and the adapter keeps its initial state.
        if (!StringUtils.isBlankString(text) && !StringUtils.isBlankString(param)) {
            rateAdapter.setFilterData(text, param);
        }
    }

    /**
     * 恢复期限搜索条件
     */
    private void restorePeriodFilter() {
        String text = AppConfig.getString("bid_filter_period_text");
        String param = AppConfig.getString("bid_filter_period_param");
        // Same rule as the rate filter, using the period keys.
        if (!StringUtils.isBlankString(text) && !StringUtils.isBlankString(param)) {
            periodAdapter.setFilterData(text, param);
        }
    }

    /**
     * 恢复借款背景搜索条件
     */
    private void restoreBackgroundFilter() {
        String text = AppConfig.getString("bid_filter_background_text");
        String param = AppConfig.getString("bid_filter_background_param");
        // Same rule, using the background keys.
        if (!StringUtils.isBlankString(text) && !StringUtils.isBlankString(param)) {
            backgroundAdapter.setFilterData(text, param);
        }
    }

    /**
     * 恢复安全等级条件
     */
    private void restoreSafeLevelFilter() {
        String text = AppConfig.getString("bid_filter_level_text");
        String param = AppConfig.getString("bid_filter_level_param");
        // Same rule, using the level keys, which feed the safe level grid.
        if (!StringUtils.isBlankString(text) && !StringUtils.isBlankString(param)) {
            safeLevelAdapter.setFilterData(text, param);
        }
    }
}
