/*
 * Shows the current account summary with a chart page and links to its trade records, income
 * records, deposit and redemption screens. Every onResume calls
 * CurrentAccountService.queryAccount, and the reply arrives in handleMessage, where code 2305
 * stores the DebtDetailBean in currentInfo and fills the labels, and 2306 shows the error.
 * openDeposit reads currentInfo to stop a deposit once the progress is finished. Each open method
 * logs a tracking event and hands its Intent to Navigator.openIfLoggedIn.
 */
package com.torlevio.debt.page.asset.official.current;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtDetailBean;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 
 * 官资产-活期资产
 * 
 */
public class CurrentAccountActivity extends AppBaseActivity {
	// 昨日收益
	TextView fundYesterdayInterest;
	// 万份收益
	TextView tenThousandIncome;
	// 资产总额
	TextView currentTotalAmount;
	// 累计收益
	TextView currentTotalInterest;
	// 活期图表
	TZJWebView fundChart;
	// 活期账户服务
	private CurrentAccountService currentAccountService;
	// 返回按钮
	ImageView backButton;
	// 活期信息
	private DebtDetailBean currentInfo;
	// 转入按钮
	View currentInView;
	// 转出按钮
	View currentOutView;
	// 活期图表的地址
	private static final String chartUrl=AppConfig.get("wap_target_url")+"huoqi/chart?from=app";

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 获取活期账户成功
		case 2305:
			// Both reply branches dismiss the loading dialog that initTopBar opens.
			dismissLoadingDialog();
			if (msg.obj != null) {
				currentInfo = (DebtDetailBean) msg.obj;
				showCurrentInfo(currentInfo);
			}
			break;
		// 获取活期账户失败
		case 2306:
			dismissLoadingDialog();
			// A failure without a message only dismisses the dialog and leaves the screen as it
			// was.
			if (msg.obj != null) {
				showErrorMessage((String) msg.obj);
			}
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_current_asset;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initTopBar() {
		super.initTopBar();
		// 昨日收益
		fundYesterdayInterest = (TextView) findViewById(R.id.fund_yesterday_interest);
		// 万份收益
		tenThousandIncome = (TextView) findViewById(R.id.ten_thousand_income);
		// 资产总额
		currentTotalAmount = (TextView) findViewById(R.id.current_total_amount);
		// 累计收益
		currentTotalInterest = (TextView) findViewById(R.id.current_total_interest);
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.iv_back);
		// 活期图表
		fundChart = (TZJWebView) findViewById(R.id.fund_chart);
		// The chart page is loaded once when the views are set up, not on each resume.
		fundChart.loadUrl(chartUrl);
		// 转入
		currentInView = findViewById(R.id.current_in_view);
		// 转出
		currentOutView = findViewById(R.id.current_out_view);
		// 交易记录
		findViewById(R.id.current_trade_record_view).setOnClickListener(this);
		// 收益发放记录
		findViewById(R.id.current_interest_record_view).setOnClickListener(this);
		backButton.setOnClickListener(this);
		currentInView.setOnClickListener(this);
		currentOutView.setOnClickListener(this);
		// The dialog is opened here, but the query itself starts from onResume; the dialog stays
		// until the 2305 or 2306 reply.
		showLoadingDialogWithResId(R.string.dlg_loading);
	}


@Override
    protected int getTopBarColor() {
        return getResources().getColor(R.color.common_current_color);
    }

    @Override
	protected void initServices() {
		super.initServices();
		currentAccountService = ServiceLocator
				.get(CurrentAccountService.class);
	}

	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.current_product);
	}

	private void refreshData() {
		// Called from onResume, so the summary is queried again each time the user comes back to
		// this screen, for example after a deposit.
		currentAccountService.queryAccount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回按钮
		case R.id.iv_back:
			// The back icon of this layout closes the activity directly.
			finish();
			break;
		// 交易记录
		case R.id.current_trade_record_view:
			openTradeRecord();
			break;
		// 收益记录
		case R.id.current_interest_record_view:
			openInterestRecord();
			break;
		// 转入
		case R.id.current_in_view:
			openDeposit();
			break;
		// 转出
		case R.id.current_out_view:
			openRedemption();
			break;
		}
	}

	/**
	 * 显示活期资产详情
	 * 
	 * 
	 */
	private void showCurrentInfo(DebtDetailBean info) {
		// Fills four labels from the reply: totalAmount, principal and receivedAmount are
		// formatted with MoneyFormat.formatCurrency, and title is inserted into the
		// ten_thousand_income string.
		fundYesterdayInterest.setText(MoneyFormat
				.formatCurrency(info.totalAmount));
		tenThousandIncome.setText(getResources().getString(
				R.string.ten_thousand_income, info.title));
		currentTotalAmount.setText(MoneyFormat
				.formatCurrency(info.principal));
		currentTotalInterest.setText(MoneyFormat
				.formatCurrency(info.receivedAmount));

	}

	/**
	 * 打开交易记录
	 * 
	 * 
	 */
	public void openTradeRecord() {

		// Each open method follows the same steps: log an EventTracker key, build an explicit
		// Intent, and let Navigator.openIfLoggedIn decide whether to start it.
		EventTracker.trackEvent(this, "huoqi_account_trade_record");
		Intent intent = new Intent(CurrentAccountActivity.this,
				CurrentTradeRecordActivity.class);
		Navigator.openIfLoggedIn(CurrentAccountActivity.this, intent);

	}

	/**
	 * 打开收益记录
	 * 
	 * 
	 */
	public void openInterestRecord() {

		EventTracker.trackEvent(this,
				"huoqi_account_interest_record");
		Intent intent = new Intent(CurrentAccountActivity.this,
				CurrentInterestRecordActivity.class);
		Navigator.openIfLoggedIn(CurrentAccountActivity.this, intent);
	}

	/**
	 * 打开转入界面
	 * 
	 * 
	 */
	public void openDeposit() {
		// 活期进度已完成时不能转入
		if (null!=currentInfo &&currentInfo.periodDays==4) {
			showToast(R.string.current_progress_finished);
			return;
		}
		// A null currentInfo, before the first 2305 reply, skips the progress check and continues
		// here to the deposit screen.
		EventTracker.trackEvent(this, "huoqi_account_in");
		Intent intent = new Intent(CurrentAccountActivity.this,
				CurrentDepositActivity.class);
		Navigator.openIfLoggedIn(CurrentAccountActivity.this, intent);
	}

	/**
	 * 打开转出界面
	 * 
	 * 
	 */
	public void openRedemption() {
		EventTracker.trackEvent(this, "huoqi_account_out");
		Intent intent = new Intent(CurrentAccountActivity.this,
				CurrentRedemptionActivity.class);
		Navigator.openIfLoggedIn(CurrentAccountActivity.this, intent);
	}
}
