/*
 * Shows the transfer account summary on BaseAccountActivity's views. initUI shows a loading dialog
 * and queries the transfer account; the reply fills total, seven-day, awaiting capital and
 * awaiting interest figures, and the two query callbacks open the invest and interest record
 * screens.
 */
package com.torlevio.debt.ui.asset;

import android.content.Intent;
import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.asset.account.AccountInfo;

public class TransferActivity extends BaseAccountActivity {

	private void showSummary(AccountInfo ai) {

		// Total interest uses formatNumber for its end value; the other figures use format.
		totalInterestView.setEndValue(MoneyFormatter.formatNumber(ai.totalInterest));
		nextWeekInterestView.setText(getResources().getString(R.string.seven_day_total_amount,
				MoneyFormatter.format(ai.sevenDayTotal)));

		awaitCapitalView.setText(MoneyFormatter.format(ai.awaitCapital));
		awaitInterestView.setText(MoneyFormatter.format(ai.awaitInterest));

	}

	@Override
	public void onInvestQuery() {

		Intent intent = new Intent(TransferActivity.this, InvestRecordActivity.class);
		// investType 2 is passed on so InvestRecordActivity opens with that type.
		intent.putExtra("investType", 2);

		startActivity(intent);
	}

	@Override
	public void onInterestQuery() {
		Navigator.navigateTo(TransferActivity.this, TransferInterestRecordActivity.class);
	}
	
	@Override
	protected int getContentView() {
		return R.layout.activity_transfer;
	}

	@Override
	protected String getMiddleText() {
		return getString(R.string.personal_borrows);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		switch (msg.what) {
		case 1342177307:

			dismissLoadingDialog();

			if (msg != null) {
				showSummary((AccountInfo) msg.obj);
			}

			break;
		case 1342177308:

			// Failure reply: the text in msg.obj is shown as a toast.
			dismissLoadingDialog();
			if (msg != null) {
				showToast((String) msg.obj);
			}
			break;

		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();

		// initUI uses accountService, so this assignment has to happen before initUI runs.
		accountService = (AccountService) ServiceManager.getService(AccountService.class);

	}

	@Override
	protected void initUI() {
		super.initUI();

		// 一进来，刷新已获利息等信息
		showLoadingDialog(R.string.dlg_loading);
		accountService.queryTransferAccount();
	}

}
