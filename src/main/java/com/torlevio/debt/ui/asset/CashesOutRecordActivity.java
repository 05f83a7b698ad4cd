/*
 * Shows the user's total cash-out and balance above a paged list of withdrawal records. initUI
 * creates the adapter over an empty list, sets it on listView, then requests account info and the
 * first page. Replies come back through handleStateMessage: a first-page reply replaces the
 * adapter's data, a more-records reply appends to it, and a failure shows its text.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.CashOutRecordAdapter;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.account.bean.AccountInfo;
import com.torlevio.platform.model.fund.bean.WithDraw;

import java.util.ArrayList;
import java.util.List;

public class CashesOutRecordActivity extends RefreshableActivity {

	TextView totalAmount;
	TextView balanceAmount;

	private AccountService accountService;

	private BankService debtService;

	private List records;

	private CashOutRecordAdapter adapter;

	@Override
	protected int getContentView() {
		return R.layout.activity_cashesout_record;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.cashes_out_record);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {

		// 账户信息
		case 1342177287:
			if (message.obj != null) {
				this.showAccountInfo((AccountInfo) message.obj);
			}
			break;
		// 提现记录首页
		case 1610612751:
			this.dismissLoadingDialog();
			if (message.obj != null) {
				WithDraw result = (WithDraw) message.obj;
				// Replaces rather than appends, so refreshing after several pages leaves only the
				// new first page in the adapter.
				adapter.setData(result.records);
				refreshListView.k();
			}
			break;
		// 提现记录更多
		case 1610612752:
			// loadMoreData shows no loading dialog, so this branch dismisses none.
			if (message.obj != null) {
				WithDraw result = (WithDraw) message.obj;
				adapter.addData(result.records);
				refreshListView.k();
			}
			break;
		// 查询失败
		case 1610612753:
			// One failure branch serves both first-page and more-records queries, ending the
			// list's refresh state either way.
			this.dismissLoadingDialog();
			showToast((String) message.obj);
			refreshListView.k();
			break;

		}
	}
	
	private void showAccountInfo(AccountInfo accountInfo) {
		this.totalAmount.setText(MoneyFormatter.format(accountInfo.totalCashOut));
		this.balanceAmount.setText(MoneyFormatter.format(accountInfo.balance));
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		accountService = ServiceManager.getService(AccountService.class);
		debtService = ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		totalAmount = (TextView) this.findViewById(R.id.cash_total_amount);
		balanceAmount = (TextView) this.findViewById(R.id.balance_amount);
		records = new ArrayList();
		adapter = new CashOutRecordAdapter(records, CashesOutRecordActivity.this);
		listView.setAdapter(adapter);
		
		this.accountService.queryAccountInfo();
		this.refreshData();
	}

	@Override
	public void refreshData() {
		this.showLoadingDialog(R.string.dlg_loading);
		// Always asks for page 1 with 20 records, the same page size loadMoreData uses.
		this.debtService.queryWithdrawRecords(1, 20);
	}

	@Override
	public void loadMoreData() {
		// The next page comes from the adapter's current page; with the adapter on page 1 this
		// asks for page 2.
		this.debtService.queryWithdrawRecords(adapter.getCurrentPage() + 1, 20);
	}


}
