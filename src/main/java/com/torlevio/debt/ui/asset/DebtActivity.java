/*
 * Shows the account summary for debt investments and opens related screens. Most views and some
 * click handling come from BaseAccountActivity. initUI shows a loading dialog and asks the account
 * service for the debt account info; the reply fills the total interest, seven-day amount,
 * awaiting capital and awaiting interest, while a failure reply shows its text.
 */
package com.torlevio.debt.ui.asset;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.account.bean.AccountInfo;

public class DebtActivity extends BaseAccountActivity {
	View autoPurchaseView;

	@Override
	public void onInvestQuery() {
		// Passes investType 1, the same value InvestRecordActivity falls back to when the extra is
		// missing.
		Intent intent = new Intent(this, InvestRecordActivity.class);
		intent.putExtra("investType", 1);
		startActivity(intent);
	}

	@Override
	public void onInterestQuery() {
		Navigator.open(this, InterestRecordActivity.class);
	}

	public void openAutoPurchase() {
		Navigator.open(this, AutoActivity.class);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_debt;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.official_borrows);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 账户信息
		case 1342177305:
			this.dismissLoadingDialog();
			if (message != null) {
				AccountInfo accountInfo = (AccountInfo) message.obj;
				this.showAccountInfo(accountInfo);
			}
			break;

		// 查询失败
		case 1342177306:
			this.dismissLoadingDialog();
			if (message != null) {
				this.showToast((String) message.obj);
			}
			break;
		}
	}

	private void showAccountInfo(AccountInfo accountInfo) {
		// Total interest goes through MoneyFormatter.toNumber into setEndValue, while the other
		// amounts are shown as formatted text.
		this.totalInterestView.setEndValue(MoneyFormatter.toNumber(accountInfo.totalInterest));
		this.nextWeekInterestView.setText(this.getResources().getString(
				R.string.seven_day_total_amount,
				MoneyFormatter.format(accountInfo.sevenDayAmount)));
		this.awaitCapitalView.setText(MoneyFormatter.format(accountInfo.awaitCapital));
		this.awaitInterestView.setText(MoneyFormatter.format(accountInfo.awaitInterest));
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Assigned to the field inherited from BaseAccountActivity, which initUI uses right after
		// to send the query.
		this.accountService = ServiceManager.getService(AccountService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		autoPurchaseView = this.findViewById(R.id.auto_purchase_view);
		autoPurchaseView.setOnClickListener(this);
		showLoadingDialog(R.string.dlg_loading);
		this.accountService.queryDebtAccountInfo();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only the auto-purchase view is handled here; other ids are left to super.onClick.
		case R.id.auto_purchase_view:
			this.openAutoPurchase();
			break;
		}
	}
}
