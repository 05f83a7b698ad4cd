/*
 * Shows the user's withdrawal history as a paged list with refresh and load-more, with the
 * account's cash total and balance above it. initTopBar creates the adapter over a shared list,
 * requests the account info and triggers the first refresh. onRefresh asks for page 1 and
 * onLoadMore for the next page, 20 rows each. Replies arrive in handleMessage, where a refresh
 * reply replaces the rows, a load-more reply appends them, and a single error case serves both.
 */
package com.torlevio.debt.page.asset.official.withdraw;

import android.os.Message;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.api.asset.model.AssetCashRecord;
import com.torlevio.debt.api.asset.model.AssetCashesResponse;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends RefreshableActivity {

    TextView cashTotalText;
    TextView balanceText;
    private AccountService accountService;
    private OfficialAssetPresenter withdrawService;
    private List<AssetCashRecord> records;
    private WithdrawRecordAdapter adapter;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1807://现金提现记录
                dismissLoadingDialog();
                if (msg.obj != null) {
                    AssetCashesResponse vo = (AssetCashesResponse) msg.obj;
                    adapter.replaceItems(vo.records);
                    int totalSize = vo.totalSize;
                    // Load-more stays enabled while the server total exceeds the rows held. With
                    // totalSize 45, this is true after the first page of 20, and false once three
                    // pages hold all 45.
                    refreshView.finishLoading(totalSize > adapter.getCount());
                }
                break;

            case 1808:
                if (msg.obj != null) {
                    AssetCashesResponse vo = (AssetCashesResponse) msg.obj;
                    adapter.appendItems(vo.records);
                    int totalSize = vo.totalSize;
                    // Same rule as for refresh, counted after the new rows are appended.
                    refreshView.finishLoading(totalSize > adapter.getCount());
                }
                break;

            // Covers failures of both refresh and load more. finishRefreshing stops the refresh
            // view's indicator in either case.
            case 1809:
                dismissLoadingDialog();
                showErrorToast((String) msg.obj);
                refreshView.finishRefreshing();
                break;

            case 5665:
                if (msg.obj != null) {
                    // Only the header amounts are updated from this reply; the list is untouched.
                    showAccountInfo((AccountInfoBean) msg.obj);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        cashTotalText = (TextView) findViewById(R.id.cash_total_amount);
        balanceText = (TextView) findViewById(R.id.balance_amount);
        // The same list instance backs the adapter. Services must already be set by initServices
        // before the queries below.
        records = new ArrayList<AssetCashRecord>();
        adapter = new WithdrawRecordAdapter(records, this);
        refreshView.setAdapter(adapter);
        accountService.queryAccountInfo();
        onRefresh();
    }


    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(AccountService.class);
        withdrawService = ServiceLocator.get(OfficialAssetPresenter.class);
    }

    @Override
    public void onRefresh() {
        // Only refresh shows the loading dialog; onLoadMore sends its query without one.
        showLoadingDialogWithResId(R.string.dlg_loading);
        withdrawService.queryCashoutRecord(1, 20);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the count reported by the adapter's getPageCount, with the same
        // page size of 20 as refresh.
        withdrawService.queryCashoutRecord(adapter.getPageCount() + 1, 20);
    }

    @Override
    protected String getMiddleTitle() {
        return this.getResources().getString(R.string.cashes_out_record);
    }

    private void showAccountInfo(AccountInfoBean vo) {
        // Both amounts are shown formatted but without a currency symbol.
        cashTotalText.setText(MoneyFormat.formatCurrency(vo.cashTotalAmount));
        balanceText.setText(MoneyFormat.formatCurrency(vo.balanceAmount));
    }
}
