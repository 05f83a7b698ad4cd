/*
 * Shows paged trade history on top of RefreshableActivity. refreshData loads page 1 with 20
 * records, and loadMoreData asks for the page after the adapter's current one. One message case
 * replaces the adapter data, or hides the list and shows an empty image when there are no records.
 * Another appends records, and a third shows an error toast. Each case that reaches
 * onRefreshComplete ends the list's refresh state.
 */
package com.torlevio.debt.ui.fund;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.TradeRecordAdapter;
import com.torlevio.debt.logic.FundService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.platform.api.fund.model.TradeRecordResult;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单记录
 * 
 */
public class TradeRecordActivity extends RefreshableActivity {
	private TradeRecordAdapter adapter;
	private FundService fundService;
	private List records;
	private ImageView emptyImage;

	@Override
	public void refreshData() {
		showLoadingDialog(R.string.dlg_loading);
		this.fundService.getTradeRecords(1, 20);
	}

	@Override
	public void loadMoreData() {
		// Uses the adapter's page number plus one. With the adapter on page 2, this asks for page
		// 3 with the same page size of 20.
		this.fundService.getTradeRecords(adapter.getPage() + 1, 20);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_trade_pwd;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.trade_record);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case -2147483639:
			dismissLoadingDialog();
			if (msg.obj != null) {
				TradeRecordResult result = (TradeRecordResult) msg.obj;
				// Null and empty record lists are treated alike here.
				if (result.records != null && result.records.size() > 0) {
					adapter.setData(result.records);
				} else {
					refreshListView.setVisibility(View.GONE);
					emptyImage.setVisibility(View.VISIBLE);
				}
				refreshListView.onRefreshComplete();
			}
			break;
		case -2147483638:
			if (msg.obj != null) {
				TradeRecordResult result = (TradeRecordResult) msg.obj;
				adapter.addData(result.records);
				refreshListView.onRefreshComplete();
			}
			break;
		case -2147483637:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			refreshListView.onRefreshComplete();
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		fundService = (FundService) ServiceManager.get(FundService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();

		emptyImage = (ImageView) findViewById(R.id.list_empty);

		this.records = new ArrayList();
		adapter = new TradeRecordAdapter(this.records, this);
		// listView and refreshListView come from RefreshableActivity. The adapter is attached
		// before refreshData runs, so the first result has a list to land in.
		listView.setAdapter(adapter);

		refreshData();
	}
}
