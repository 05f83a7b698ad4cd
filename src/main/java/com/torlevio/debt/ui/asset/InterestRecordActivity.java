/*
 * Interest record list that pages through records of the tab chosen in BaseInterestRecordActivity,
 * 20 per page. A first-page reply either fills the adapter or, when empty, hides the list and
 * shows the empty image; later pages are appended.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.InterestRecordAdapter;
import com.torlevio.platform.model.fund.bean.InterestRecordResult;

/**
 * 利息记录
 */
public class InterestRecordActivity extends BaseInterestRecordActivity {
	@Override
	public void refreshData() {
		this.showLoadingDialog(R.string.dlg_loading);
		// Each refresh restarts at page 1 for the current selectedType, so switching tabs reloads
		// from the beginning.
		debtService.queryInterestRecords(this.selectedType, 1, 20);
	}

	@Override
	public void loadMoreData() {
		debtService.queryInterestRecords(this.selectedType, adapter.getCurrentPage() + 1, 20);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 利息记录首页
		case 1610612744:
			this.dismissLoadingDialog();
			if (message.obj != null) {
				InterestRecordResult result = (InterestRecordResult) message.obj;
				if (result.records != null && result.records.size() > 0) {
					refreshListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					adapter.setData(result.records);
				} else {
					// The adapter is not cleared in this case, so the hidden list still holds its
					// previous rows.
					refreshListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
				refreshListView.k();
			}
			break;
		// 利息记录更多
		case 1610612745:
			if (message.obj != null) {
				InterestRecordResult result = (InterestRecordResult) message.obj;
				adapter.addData(result.records);
				refreshListView.k();
			}
			break;
		// 查询失败
		case 1610612746:
			this.dismissLoadingDialog();
			showToast((String) message.obj);
			refreshListView.k();
			break;
		}
	}

	@Override
	protected void initUI() {
		super.initUI();
		// Built after super.initUI has created records, and before refreshData so the reply has an
		// adapter to fill.
		adapter = new InterestRecordAdapter(records,
				InterestRecordActivity.this);
		listView.setAdapter(adapter);
		this.refreshData();
	}
}
