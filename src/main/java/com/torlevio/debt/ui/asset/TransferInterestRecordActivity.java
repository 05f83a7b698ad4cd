/*
 * Pages interest records 20 at a time for the type selected in the base activity. refreshData
 * requests page 1 with a loading dialog, and loadMoreData requests the page after the adapter's
 * current one. The first reply branch replaces items, the second appends and the third toasts, and
 * each calls k() on refreshListView.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.TransferInterestRecordAdapter;
import com.torlevio.platform.model.invest.result.InterestRecordResult;

public class TransferInterestRecordActivity extends BaseInterestRecordActivity {

	private TransferInterestRecordAdapter recordAdapter;

	@Override
	public void refreshData() {
		super.refreshData();
		
		showLoadingDialog(R.string.dlg_loading);

		debtService.queryInterestRecords(this.selectedType, Integer.valueOf(1), Integer.valueOf(20));

	}

	@Override
	public void loadMoreData() {
		super.loadMoreData();

		// With current page 2 this asks for page 3; no dialog is shown, and the append branch does
		// not dismiss one.
		debtService.queryInterestRecords(this.selectedType, Integer.valueOf(recordAdapter.getCurrentPage() + 1), Integer.valueOf(20));
	}
	
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		InterestRecordResult listResult = null;

		switch (msg.what) {

		case 1610612774:

			dismissLoadingDialog();

			if (msg.obj != null) {
				listResult = (InterestRecordResult) msg.obj;

				// Null or empty records hide the list and show the empty view, leaving the
				// adapter's old items in place.
				if (listResult.records != null && listResult.records.size() > 0) {
					refreshListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					recordAdapter.setItems(listResult.records);
				} else {
					refreshListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}

				refreshListView.k();
			}

			break;

		case 1610612775:

			if (msg.obj != null) {
				listResult = (InterestRecordResult) msg.obj;
				recordAdapter.appendItems(listResult.records);
				refreshListView.k();
			}

			break;

		case 1610612776:

			dismissLoadingDialog();

			showToast((String) msg.obj);
			refreshListView.k();

			break;

		}
	}

	@Override
	protected void initUI() {
		super.initUI();

		recordAdapter = new TransferInterestRecordAdapter(records, this);
		listView.setAdapter(recordAdapter);
		
		// Runs after the adapter exists, since the reply branches use it.
		refreshData();

	}
}
