/*
 * Investment record list with two tabs, each mapped to a fixed list of status codes that is sent
 * with every query together with investType from the launching intent. Tapping a tab swaps the
 * styling and the statuses list, then onClick reloads page 1, while loadMoreData asks for the
 * adapter's next page. Replies arrive in handleStateMessage: the first page replaces the adapter
 * data or shows the empty image, further pages are appended, and failures show a toast.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.InvestRecordAdapter;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.fund.bean.InvestRecordResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvestRecordActivity extends RefreshableActivity {
	/**
	 * Read from the "investType" extra in obtainExtraData, defaulting to 1, and sent with every
	 * query, so it has to be set before initUI's first refresh.
	 */
	private int investType;

	/**
	 * Arrays.asList wraps these shared arrays in fixed-size lists, so the statuses list cannot be
	 * structurally changed.
	 */
	private final static Integer[] activeStatuses = { 0, 1 };
	private final static Integer[] finishedStatuses = { 2 };

	private View activeView;
	private TextView activeText;

	private View finishedView;
	private TextView finishedText;

	/**
	 * Starts as the active set, so a query made before any tab is tapped asks for that set.
	 */
	private List statuses = Arrays.asList(activeStatuses);

	private BankService debtService;

	private List records;
	private InvestRecordAdapter adapter;

	private ImageView emptyView;

	/**
	 * Each tab method replaces statuses with its own set, gives its own tab the pressed background
	 * and white text, and gives the other tab its normal background and the active text color.
	 */
	private void showActiveTab() {
		this.statuses = Arrays.asList(activeStatuses);
		this.activeView
				.setBackgroundResource(R.drawable.selector_asset_type_pressed_bg);
		this.activeText.setTextColor(this.getResources().getColor(R.color.white));
		this.finishedView.setBackgroundResource(R.drawable.asset_date_normal_bg);
		this.finishedText.setTextColor(this.getResources().getColor(R.color.common_active_bg));
	}

	private void showFinishedTab() {
		this.statuses = Arrays.asList(finishedStatuses);
		this.finishedView
				.setBackgroundResource(R.drawable.selector_asset_date_pressed_bg);
		this.finishedText.setTextColor(this.getResources().getColor(R.color.white));
		this.activeView.setBackgroundResource(R.drawable.asset_type_normal_bg);
		this.activeText.setTextColor(this.getResources().getColor(R.color.common_active_bg));
	}

	@Override
	public void refreshData() {
		this.showLoadingDialog(R.string.dlg_loading);
		// Page 1 with 20 records, the same page size loadMoreData uses.
		this.debtService.queryInvestRecords(statuses, 1, 20, investType);
	}

	@Override
	public void loadMoreData() {
		// Uses the current statuses; with the adapter on page 3 this asks for page 4 of the same
		// set.
		this.debtService.queryInvestRecords(statuses, adapter.getCurrentPage() + 1, 20, investType);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.active_borrows:
			this.showActiveTab();
			break;
		case R.id.finished_borrows:
			this.showFinishedTab();
			break;

		}
		// Runs after any click reaching this method, even one matching neither tab, reloading the
		// current tab from page 1.
		this.refreshData();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_invest_record;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.invest_query);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 投资记录首页
		case 1610612741:
			this.dismissLoadingDialog();
			if (message.obj != null) {
				final InvestRecordResult res = (InvestRecordResult) message.obj;
				// A null or empty first page hides the list and shows the empty image, and the
				// adapter keeps whatever rows it held before.
				if (res.records != null && res.records.size() > 0) {
					adapter.setData(res.records);
					refreshListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					refreshListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
				refreshListView.k();
			}
			break;

		// 投资记录更多
		case 1610612742:
			// More-records replies dismiss no loading dialog because loadMoreData shows none.
			if (message.obj != null) {
				final InvestRecordResult res = (InvestRecordResult) message.obj;
				adapter.addData(res.records);
				refreshListView.k();
			}
			break;

		// 查询失败
		case 1610612743:
			this.dismissLoadingDialog();
			showToast((String) message.obj);
			refreshListView.k();
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		this.debtService = ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		activeView = this.findViewById(R.id.active_borrows);
		activeText = (TextView) this.findViewById(R.id.active_borrows_text);

		finishedView = this.findViewById(R.id.finished_borrows);
		finishedText = (TextView) this.findViewById(R.id.finished_borrows_text);
		// Found before the first query is sent, since the first-page reply toggles its visibility.
		emptyView = (ImageView) this.findViewById(R.id.list_empty);

		activeView.setOnClickListener(this);
		finishedView.setOnClickListener(this);

		records = new ArrayList();
		adapter = new InvestRecordAdapter(records, InvestRecordActivity.this);
		listView.setAdapter(adapter);
		// Called only after the adapter is set on the list, because the first-page reply writes
		// into it.
		this.refreshData();
	}

	@Override
	protected void obtainExtraData() {
		super.obtainExtraData();
		investType = this.getIntent().getIntExtra("investType", 1);
	}
}
