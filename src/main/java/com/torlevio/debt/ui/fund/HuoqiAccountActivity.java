/*
 * Shows the current-account summary and routes the user to purchase, redemption, trade records and
 * interest history. Each onResume asks FundService to refresh the fund summary. handleStateMessage
 * keeps the FundSummary it receives in the summary field and binds it to four text views. That
 * stored summary decides, by its status, whether the in and out clicks start a RequestTask or only
 * show a toast. A chart page built from the wap_target_url config value loads into a WebView.
 */
package com.torlevio.debt.ui.fund;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.FundService;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.checker.BankBindChecker;
import com.torlevio.debt.ui.checker.BankBindRule;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.fund.model.FundSummary;
import com.torlevio.platform.api.task.RequestTask;
import com.torlevio.platform.base.config.PlatformConfig;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 活期账户界面
 * 
 */
public class HuoqiAccountActivity extends DebtBaseActivity {
	/**
	 * Built once when the class loads, so the URL reflects the wap_target_url value at that
	 * moment.
	 */
	private static final String chartUrl = PlatformConfig.get("wap_target_url")
			+ "/huoqi/chart?from=app";

	Handler handler = new HuoqiAccountHandler(this);

	private BankBindChecker presenter;
	private FundService fundService;
	private FundSummary summary;

	TextView yesterdayInterestText;
	TextView tenThousandIncomeText;
	TextView totalAmountText;
	TextView totalInterestText;

	WebView chartView;

	View fundInView;
	View fundOutView;

	/**
	 * Three amounts go through MoneyFormatter. tenThousandIncome is inserted unformatted into the
	 * ten_thousand_income string template.
	 */
	private void bindSummary(FundSummary summary) {
		yesterdayInterestText
				.setText(MoneyFormatter.format(summary.yesterdayInterest));
		tenThousandIncomeText.setText(getResources().getString(R.string.ten_thousand_income, 
				summary.tenThousandIncome));
		totalAmountText
				.setText(MoneyFormatter.format(summary.totalAmount));
		totalInterestText
				.setText(MoneyFormatter.format(summary.totalInterest));
	}

	private void refreshSummary() {
		this.fundService.refreshFundSummary();
	}

	/**
	 * Navigation happens only when presenter.intercept() returns false. presenter is assigned in
	 * initUI, so this method needs initUI to have run first.
	 */
	final void openHuoqiIn() {
		if (!presenter.intercept()) {
			Navigator.open(this, HuoqiInActivity.class);
		}
	}

	final void openHuoqiOut() {
		if (!presenter.intercept()) {
			Navigator.open(this, HuoqiOutActivity.class);
		}
	}

	public void openTradeRecords() {
		Navigator.open(this, TradeRecordActivity.class);
	}

	public void openInterest() {
		Navigator.open(this, InterestActivity.class);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_fund;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.huoqi_product);
	}

	public void onFundInClick() {
		// While no summary has arrived yet (null), the status check is skipped and the request is
		// sent. A status of 4 shows the finished toast and sends nothing.
		if (summary != null && summary.status.intValue() == 4) {
			showToast(R.string.huoqi_progress_finished);
		} else {
			showLoadingDialog(R.string.dlg_loading);
			new RequestTask(new HuoqiInCallback(this)).execute();
		}
	}

	public void onFundOutClick() {
		// Follows the same pattern as onFundInClick, but here the status value that blocks the
		// request is 0.
		if (summary != null && summary.status.intValue() == 0) {
			showToast(R.string.huoqi_product_cannot_out);
		} else {
			showLoadingDialog(R.string.dlg_loading);
			new RequestTask(new HuoqiOutCallback(this)).execute();
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Both cases close the loading dialog, whether it was opened at the end of initUI or by a
		// click handler. A null obj leaves the stored summary and the text views as they were.
		switch (msg.what) {
		case -2147483647:
			dismissLoadingDialog();
			if (msg.obj != null) {
				summary = (FundSummary) msg.obj;
				bindSummary(summary);
			}
			break;
		case -2147483646:
			dismissLoadingDialog();
			if (msg.obj != null) {
				showToast((String) msg.obj);
			}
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
		// Created in initUI rather than in initLogics. openHuoqiIn and openHuoqiOut call it
		// without a null check.
		presenter = new BankBindChecker(new BankBindRule(), this);
		yesterdayInterestText = (TextView) findViewById(R.id.fund_yesterday_interest);
		tenThousandIncomeText = (TextView) findViewById(R.id.ten_thousand_income);
		totalAmountText = (TextView) findViewById(R.id.fund_total_amount);
		totalInterestText = (TextView) findViewById(R.id.fund_total_interest);

		chartView = (WebView) findViewById(R.id.fund_chart);
		chartView.getSettings().setJavaScriptEnabled(true);
		chartView.getSettings().setDomStorageEnabled(true);
		chartView.getSettings().setUseWideViewPort(true);
		chartView.getSettings().setLoadWithOverviewMode(true);
		chartView.loadUrl(chartUrl);

		fundInView = findViewById(R.id.fundin_view);
		fundOutView = findViewById(R.id.fundout_view);

		findViewById(R.id.fund_bill_view).setOnClickListener(this);
		findViewById(R.id.fund_interest_view).setOnClickListener(this);
		fundInView.setOnClickListener(this);
		fundOutView.setOnClickListener(this);

		// Stays up until one of the two handled message cases calls dismissLoadingDialog.
		showLoadingDialog(R.string.dlg_loading);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fundin_view:
			onFundInClick();
			break;
		case R.id.fundout_view:
			onFundOutClick();
			break;
		case R.id.fund_bill_view:
			openTradeRecords();
			break;
		case R.id.fund_interest_view:
			openInterest();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume keeps the figures current after the user comes back from
		// another screen.
		refreshSummary();
	}

}
