/*
 * Drives the Huoqi cash-in screen: the user enters an amount and a trade password, accepts the
 * purchase terms, and submits through FundService. readIntent may supply a HuoqiInfo, which
 * initView binds to the confirm button; a later HuoqiInfo message replaces it and updates the
 * remaining investable amount. initData must run before initView, because initView calls
 * AccountService.refreshAccount. Each onResume asks FundService for the balance again. Replies
 * from both services arrive in handleMessage, which fills the views or shows toasts, and on
 * success replaces this screen with FundInSuccessActivity.
 */
package com.torlevio.debt.ui.fund;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.service.FundService;
import com.torlevio.debt.util.ActivityNavigator;
import com.torlevio.debt.util.HuoqiViewBinder;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.asset.RechargeActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.market.BannerDetailActivity;
import com.torlevio.debt.ui.pwd.FindTradePwdActivity;
import com.torlevio.platform.api.account.result.AccountBalance;
import com.torlevio.platform.api.fund.model.CashInResult;
import com.torlevio.platform.api.fund.model.HuoqiInfo;
import com.torlevio.platform.base.config.AppConfig;
import com.torlevio.platform.base.manager.ServiceManager;

public class FundInActivity extends DebtBaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_cash_in;
	}

	TextView huoqiLeftInvestView;
	TextView balanceView;
	View gotoRechargeView;
	EditText amountInput;
	EditText tradePwdInput;
	View forgetPwdView;
	Button confirmButton;

	CheckBox priceCheckBox;
	TextView principleView;
	private FundService fundService;
	private AccountService accountService;
	private HuoqiInfo huoqiInfo;

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1342177287: // balance loaded
			// A null balance object leaves the previous text in place. Otherwise the balance is
			// shown after the currency symbol.
			if (msg.obj != null) {
				AccountBalance balance = (AccountBalance) msg.obj;
				balanceView.setText(getResources().getString(
						R.string.rmb_symbol)
						+ MoneyFormatter.format(balance.balance));
			}
			break;
		case 1342177288: // balance loading failed
			showToast((String) msg.obj);
			break;
		case -2147483645: // cash in succeeded
			hideLoading();
			showToast(R.string.cashin_succeed);
			// finish() only marks this screen for closing, so the code after it still runs. The
			// success screen then opens in its place, carrying the CashInResult from the message.
			finish();
			Intent intent = new Intent(FundInActivity.this,
					FundInSuccessActivity.class);
			CashInResult cashInResult = (CashInResult) msg.obj;
			intent.putExtra("cashInResult", cashInResult);
			startActivity(intent);
			break;
		case -2147483644: // cash in failed
			hideLoading();
			showToast((String) msg.obj);
			break;
		case -2147483636:
			// The received HuoqiInfo is kept in the field so later code sees the newest value. It
			// is passed to HuoqiViewBinder with the confirm button, as initView does for the
			// intent's copy.
			if (msg.obj != null) {
				huoqiInfo = (HuoqiInfo) msg.obj;
				// 活期可投余额
				huoqiLeftInvestView.setText(getResources().getString(
						R.string.rmb_symbol)
						+ MoneyFormatter.format(huoqiInfo.amount));

				HuoqiViewBinder.bind(huoqiInfo, this.confirmButton);
			}
			break;
		case -2147483635:
			showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		huoqiLeftInvestView = (TextView) findViewById(R.id.huoqi_left_invest_part);
		balanceView = (TextView) findViewById(R.id.balance_amount);
		gotoRechargeView = findViewById(R.id.goto_recharge);
		amountInput = (EditText) findViewById(R.id.cashin_amount);
		tradePwdInput = (EditText) findViewById(R.id.trade_pwd);
		forgetPwdView = findViewById(R.id.forget_trade_pwd);
		confirmButton = (Button) findViewById(R.id.cashin_confirm);
		priceCheckBox = (CheckBox) findViewById(R.id.purchase_checkbox);
		principleView = (TextView) findViewById(R.id.purchase_priciple);

		gotoRechargeView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		// Registers the same view as confirmButton. onClick dispatches on view ids, so all four
		// registered views route through it.
		findViewById(R.id.cashin_confirm).setOnClickListener(this);
		principleView.setOnClickListener(this);

		// Binds only when the intent carried a HuoqiInfo. Otherwise binding happens only when a
		// HuoqiInfo message arrives.
		if (huoqiInfo != null) {
			HuoqiViewBinder.bind(huoqiInfo, this.confirmButton);
		}

		// Relies on initData having set accountService before initView.
		accountService.refreshAccount();
	}

	@Override
	protected void initData() {
		super.initData();
		fundService = (FundService) ServiceManager.get(FundService.class);
		accountService = (AccountService) ServiceManager.get(AccountService.class);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.fund_cashin_title);
	}

	@Override
	protected void readIntent() {
		super.readIntent();

		huoqiInfo = (HuoqiInfo) getIntent().getSerializableExtra(
				"huoqiInfoResult");

	}

	public void goToRecharge() {
		ActivityNavigator.start(FundInActivity.this, RechargeActivity.class);
	}

	public void goToForgetPwd() {
		ActivityNavigator.start(FundInActivity.this,FindTradePwdActivity.class);
	}

	private void openAgreement(){
		Intent browser = new Intent(this,BannerDetailActivity.class);
		browser.putExtra("load_title", getResources().getString(R.string.huoqi_purchase_priciple));
		// The agreement URL carries the configured auth_key as a query parameter alongside
		// from=app.
		String url = AppConfig.get("wap_target_url")+"/agreement/huoqi"+"?auth_key="+AppConfig.get("auth_key")+"&from=app";
		browser.putExtra("load_url", url);
		startActivity(browser);
	}
	
	/**
	 * Checks run in a fixed order, each with its own toast, and stop at the first failure: terms
	 * accepted, amount not empty, amount parseable as a double, password not empty. For "12.5" the
	 * request goes out with 12.5; for "12a" parsing throws and nothing is sent. The loading dialog
	 * is shown only once all checks pass, and the success or failure message hides it.
	 */
	public void submitCashIn() {
		if (!priceCheckBox.isChecked()) {
			showToast(R.string.huoqi_priciple_not_checked);
			return;
		}
		String amountStr = amountInput.getText().toString();
		if (TextUtils.isEmpty(amountStr)) {
			showToast(R.string.cashin_amount_not_empty);
			return;
		}
		double amount = 0;
		try {
			amount = Double.parseDouble(amountStr);
		} catch (Exception e) {
			showToast(R.string.cashin_amount_not_valid);
			return;
		}
		String tradePwd = tradePwdInput.getText().toString();
		if (TextUtils.isEmpty(tradePwd)) {
			showToast(R.string.trade_pwd_not_empty);
			return;
		}
		showLoading(R.string.cashin_progress);
		fundService.cashIn(amount, tradePwd);
	}

	@Override
	protected String getActionText() {
		return getResources().getString(R.string.detail);
	}

	@Override
	protected void openDetailPage() {
		super.openDetailPage();
		Intent browser = new Intent(FundInActivity.this, BannerDetailActivity.class);
		browser.putExtra("load_title", getResources().getString(R.string.huoqi_detail));
		String url = AppConfig.get("wap_target_url")+"/huoqi/detail"+"?from=app";
		browser.putExtra("load_url", url);
		startActivity(browser);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.forget_trade_pwd:
			goToForgetPwd();
			break;
		case R.id.goto_recharge:
			goToRecharge();
			break;
		case R.id.cashin_confirm:
			submitCashIn();
			break;
		case R.id.purchase_priciple:
			openAgreement();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the balance is requested again after visiting the
		// recharge page, for example.
		fundService.loadBalance();
	}
}
