/*
 * Lists bill records in pages of 20 inside a pull-to-refresh list. initData fetches FundService,
 * which must be set before initView calls loadFirstPage. The service's replies come back through
 * handleMessage: the first page replaces the adapter's items, later pages are appended to them,
 * and failures hide the loading dialog and show the error text as a toast.
 */
package com.torlevio.debt.ui.fund;

import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.BillAdapter;
import com.torlevio.debt.service.FundService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.platform.api.fund.model.BillResponse;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends RefreshableActivity {
	private BillAdapter adapter;
	private List records;
	private FundService fundService;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bill;
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -2147483639: // first page loaded
			hideLoading();
			if (msg.obj != null) {
				BillResponse response = (BillResponse) msg.obj;
				adapter.setItems(response.items);
				refreshView.onRefreshComplete();
			}
			break;
		case -2147483638: // next page loaded
			// Unlike the first-page case, the loading dialog is not hidden here, since
			// loadNextPage never shows one.
			BillResponse response = (BillResponse) msg.obj;
			if (response != null) {
				adapter.appendItems(response.items);
				refreshView.onRefreshComplete();
			}
			break;
		case -2147483637: // loading failed
			hideLoading();
			showToast((String) msg.obj);
			refreshView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		records = new ArrayList();
		adapter = new BillAdapter(records, this);
		listView.setAdapter(adapter);
		loadFirstPage();
	}

	@Override
	protected void initData() {
		super.initData();
		fundService = (FundService) ServiceManager.get(FundService.class);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.fund_bill_record);
	}

	@Override
	public void loadFirstPage() {
		showLoading(R.string.dlg_loading);
		fundService.fetchBills(1, 20);
	}

	@Override
	public void loadNextPage() {
		// The next page number comes from the adapter's current page. So once the adapter reports
		// page 2, this requests page 3 with size 20.
		fundService.fetchBills(adapter.getCurrentPage() + 1, 20);
	}
}
