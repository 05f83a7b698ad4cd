/*
 * Shows the account balance above a list of recharge records fetched 20 at a time. initTopBar
 * builds the adapter over an empty list, hands it to refreshView, asks accountService for account
 * info and calls onRefresh for page 1; every reply returns through handleMessage keyed on
 * msg.what. One list branch replaces the adapter's items and the other appends them, and both tell
 * refreshView whether more remain. initTopBar relies on initServices having already set both
 * services.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.os.Message;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.api.asset.model.AssetEntriesResponse;
import com.torlevio.debt.api.asset.model.AssetEntry;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recharge records 20 per page, with the account balance shown above the list.
 */
public class RechargeRecordActivity extends RefreshableActivity {

	private AccountService accountService;

	private OfficialAssetPresenter recordService;
	private List<AssetEntry> records;
	private RechargeRecordAdapter recordAdapter;
	TextView balanceView;

	private void showAmounts(AccountInfoBean ai){
		
		balanceView.setText(MoneyFormat.formatCurrency(ai.balanceAmount));
			
	}
	

	@Override
	public void onRefresh() {
		// Only a full refresh shows the dialog; the replacing branch and the error branch dismiss
		// it, while loading more neither shows nor dismisses it.
		showLoadingDialogWithResId(R.string.dlg_loading);
		recordService.queryRechargeRecord(
				1,
				20);
	}

	@Override
	public void onLoadMore() {
		// The next page is one past the adapter's page count; with two pages of 20 loaded this
		// asks for page 3.
		recordService.queryRechargeRecord(
				Integer.valueOf(recordAdapter.getPageCount() + 1),
				20);
	}
	
	@Override
	protected int getLayoutId() {

		return R.layout.activity_recharge_record;
	}
	

	@Override
	protected String getMiddleTitle() {
		
		return getResources().getString(R.string.recharge_record);
	}


	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);

		AssetEntriesResponse listResult = null;
		switch (msg.what) {
		// Reply to accountService.queryAccountInfo from initTopBar. It fills only the balance and
		// leaves the loading dialog alone.
		case 5665:
				
			if(msg.obj!=null){
				AccountInfoBean ai=(AccountInfoBean) msg.obj;
				showAmounts(ai);
			}
			
			break;
		case 1803:
			
			dismissLoadingDialog();

			if (msg.obj != null) {
				listResult = (AssetEntriesResponse) msg.obj;
				recordAdapter.replaceItems(listResult.entries);
				// More remain while totalSize exceeds the items held: with totalSize 45, a first
				// page leaves 20 and loading stays open; after the third page 45 is not above 45,
				// so it closes.
				refreshView.finishLoading(listResult.totalSize > recordAdapter.getCount());
			}

			break;

		case 1804:

			if (msg.obj != null) {
				listResult = (AssetEntriesResponse) msg.obj;
				recordAdapter.appendItems(listResult.entries);
				refreshView.finishLoading(listResult.totalSize > recordAdapter.getCount());
			}

			break;
		case 1806:
			
			dismissLoadingDialog();
			showToast((String) msg.obj);
			refreshView.finishRefreshing();

			break;

		}
	}

	@Override
	protected void initServices() {
		super.initServices();
		
		accountService=ServiceLocator.get(AccountService.class);
		recordService = ServiceLocator.get(OfficialAssetPresenter.class);

	}

	@Override
	protected void initTopBar() {
		super.initTopBar();

		balanceView=(TextView) findViewById(R.id.balance_amount);
		records = new ArrayList<AssetEntry>();
		recordAdapter = new RechargeRecordAdapter(records,this);

		refreshView.setAdapter(recordAdapter);
		
		//账户资金
		accountService.queryAccountInfo();
		
		onRefresh();

	}

}
