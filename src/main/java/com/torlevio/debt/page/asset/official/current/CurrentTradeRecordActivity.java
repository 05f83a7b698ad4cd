/*
 * Lists current-account transactions in pages of 20 inside the refreshable list provided by
 * RefreshableActivity. Pull-to-refresh and the first load request page 1, and loading more
 * requests the page after adapter.getPageCount(). A first-page reply replaces the adapter contents
 * or swaps in the empty image, and later pages append. After each page the list is told whether
 * total still exceeds the rows loaded. Errors close the loading dialog and stop the refresh
 * animation.
 */
package com.torlevio.debt.page.asset.official.current;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtItemBean;
import com.torlevio.debt.api.product.DebtListBean;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录Activity
 */
public class CurrentTradeRecordActivity extends RefreshableActivity {
    private CurrentAccountService tradeService;
    private TradeRecordAdapter adapter;
    private List<DebtItemBean> records;
    private ImageView emptyView;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        DebtListBean result;
        switch (msg.what) {
            case 2313:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    result = (DebtListBean) msg.obj;

                    if (result.items != null && result.items.size() > 0) {
                        adapter.replaceItems(result.items);
                    } else {
                        // An empty first page hides the list and shows the list_empty image
                        // instead.
                        refreshView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    // 判断是否还有剩余页面
                    boolean isLeavePage = result.total > adapter.getCount() ? true : false;
                    refreshView.finishLoading(isLeavePage);
                }
                break;

            case 2314:
                if (msg.obj != null) {
                    result = (DebtListBean) msg.obj;

                    // No loading dialog is shown for later pages, so none is dismissed here.
                    adapter.appendItems(result.items);

                    // 判断是否还有剩余页面
                    boolean isLeavePage = result.total > adapter.getCount() ? true : false;
                    refreshView.finishLoading(isLeavePage); // 结束下拉刷新动作
                }
                break;

            case 2315:
                dismissLoadingDialog();
                showMessage((String) msg.obj);

                refreshView.finishRefreshing(); // 结束下拉刷新动作
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_trade_record;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        emptyView = (ImageView) findViewById(R.id.list_empty);
        records = new ArrayList<DebtItemBean>();
        adapter = new TradeRecordAdapter(records, this);
        refreshView.setAdapter(adapter);

        // The first load starts from initTopBar and uses tradeService, so initServices must
        // already have set it.
        onRefresh();
    }

    @Override
    protected void initServices() {
        super.initServices();
        // 账户服务
        tradeService = ServiceLocator.getService(CurrentAccountService.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.trade_record);
    }

    @Override
    public void onRefresh() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        tradeService.queryBills(1, 20);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after those the adapter already holds: after 2 pages it asks for page
        // 3, with the same page size of 20 as onRefresh.
        Integer pageNumber = adapter.getPageCount() + 1;
        tradeService.queryBills(pageNumber, 20);
    }
}
