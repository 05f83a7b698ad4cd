package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.RechargeRecordAdapter;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.asset.account.AccountInfo;
import com.torlevio.platform.model.invest.result.RecordListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recharge records 20 per page, with account totals shown above the list.
 */
public class RechargeRecordActivity extends RefreshableActivity {

	private AccountService accountService;

	private BankService recordService;
	private List records;
	private RechargeRecordAdapter recordAdapter;
	TextView totalAmountView;
	TextView balanceView;

	private void showAmounts(AccountInfo ai){
		
		totalAmountView.setText(MoneyFormatter.format(ai.totalAmount));
		balanceView.setText(MoneyFormatter.format(ai.balance));
			
	}
	

	@Override
	public void refreshData() {
		showLoadingDialog(R.string.dlg_loading);
		// Pages start at 1. The reply replaces the adapter's items.
		recordService.queryRecords(
				Integer.valueOf(1),
				Integer.valueOf(20));
	}

	@Override
	public void loadMoreData() {
		// Requests the page after the adapter's current one. The reply is appended, and no loading
		// dialog is shown.
		recordService.queryRecords(
				Integer.valueOf(recordAdapter.getCurrentPage() + 1),
				Integer.valueOf(20));
	}
	
	@Override
	protected int getContentView() {

		return R.layout.activity_recharge_record;
	}
	

	@Override
	protected String getMiddleText() {
		
		return getResources().getString(R.string.recharge_record);
	}


	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		RecordListResult listResult = null;
		switch (msg.what) {
		// Reply to accountService.queryAccount from initUI. It fills only the totals and leaves
		// the loading dialog alone.
		case 1342177287:
				
			if(msg.obj!=null){
				AccountInfo ai=(AccountInfo) msg.obj;
				showAmounts(ai);
			}
			
			break;
		case 1610612747:
			
			dismissLoadingDialog();

			if (msg.obj != null) {
				listResult = (RecordListResult) msg.obj;
				recordAdapter.setItems(listResult.records);
				refreshListView.k();
			}

			break;

		case 1610612748:

			if (msg.obj != null) {
				listResult = (RecordListResult) msg.obj;
				recordAdapter.appendItems(listResult.records);
				refreshListView.k();
			}

			break;
		// On error msg.obj is cast to String and shown as a toast.
		case 1610612750:
			
			dismissLoadingDialog();
			showToast((String) msg.obj);
			refreshListView.k();

			break;

		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		
		accountService=(AccountService) ServiceManager.getService(AccountService.class);
		recordService = (BankService) ServiceManager.getService(BankService.class);

	}

	@Override
	protected void initUI() {
		super.initUI();

		totalAmountView=(TextView) findViewById(R.id.recharge_total_amount);
		balanceView=(TextView) findViewById(R.id.balance_amount);
		records = new ArrayList();
		recordAdapter = new RechargeRecordAdapter(records,this);

		listView.setAdapter(recordAdapter);
		
		//账户资金
		accountService.queryAccount();
		
		// Runs after the adapter is attached, so list replies always find it.
		refreshData();

	}

}
