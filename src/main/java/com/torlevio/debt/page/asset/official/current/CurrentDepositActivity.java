/*
 * Runs a deposit into the current account: it shows the rate, accumulated income and balance,
 * fills the maximum amount on request, opens recharge, and submits the amount with the trade
 * password. initTopBar calls queryAccount, and each onResume calls queryInfo and fetchUserBalance;
 * the replies come back through handleMessage by message code and update the labels and the buy
 * button style. A buy tap first validates the inputs and then loads the user through UserApi with
 * UserInfoCallback. Only buy(true) sends cashIn, and a 2307 success opens
 * CurrentDepositSuccessActivity with the returned RepayRecordBean.
 */
package com.torlevio.debt.page.asset.official.current;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.asset.bean.AssetsBalanceBean;
import com.torlevio.debt.api.product.DebtDetailBean;
import com.torlevio.debt.api.product.DebtInfoBean;
import com.torlevio.debt.api.product.RepayRecordBean;
import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.debt.presenter.AssetPresenter;
import com.torlevio.debt.util.ButtonStyler;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.RechargeCondition;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 
 * 官资产-活期-转入
 * 
 * 
 */
public class CurrentDepositActivity extends AppBaseActivity {

	// 活期利率
	TextView tvRate;
	// 累计收益
	TextView tvAmountValue;
	// 余额
	TextView balanceAmount;
	// 充值
	View gotoRecharge;
	// 转入最大
	View maxInvestPart;
	// 转入的金额
	EditText cashinAmount;
	// 交易密码
	EditText tradePwd;
	// 忘记密码
	View forgetTradePwd;
	// 购买
	Button buyButton;
	// 活期勾选的按钮
	CheckBox purchaseCheckbox;
	// 产品原则
	TextView purchasePrinciple;
	// 活期账户服务
	private CurrentAccountService tradeManager;
	// 查询余额的服务
	private AssetPresenter balanceManager;
	// 获取用户信息的handler
	Handler userInfoHandler = new QueryUserInfoHandler(this);
	// 获取活期的详细信息
	private DebtInfoBean huoqiInfo;

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only codes 2307, 2308, 2318 and 2319 dismiss the loading dialog; cashIn and
		// queryMaxInvestPart are the calls in this class started with one.
		switch (msg.what) {
		// 查询余额失败
		case 5380:
			showErrorMessage((String) msg.obj);
			break;
		// 查询余额成功
		case 5379:
			if (msg.obj != null) {

                AssetsBalanceBean userBalance = (AssetsBalanceBean) msg.obj;
				// The balance label is the RMB symbol followed by the formatted totalBalance.
				balanceAmount.setText(getResources().getString(
						R.string.rmb_symbol)
						+ MoneyFormat
								.formatCurrency(userBalance.totalBalance));
			}

			break;
		// 活期详情
		case 2305:
			if (msg.obj != null) {
				DebtDetailBean info = (DebtDetailBean) msg.obj;
				// tvAmountValue shows the cumulative income from this reply.
				tvAmountValue.setText(MoneyFormat
						.toIntegerString(info.interestAmount));
			}

			break;
		case 2306:
			showErrorMessage((String) msg.obj);
			break;
		// 转入成功
		case 2307:
			dismissLoadingDialog();
			showToast(
					R.string.cashin_succeed);
			Intent intent = new Intent(CurrentDepositActivity.this,
					CurrentDepositSuccessActivity.class);
			// CurrentDepositSuccessActivity reads this extra under the same key, currentBuyResult,
			// so the two names must stay equal.
			intent.putExtra("currentBuyResult", (RepayRecordBean) msg.obj);
			startActivity(intent);
			break;
		// 活期信息
		case 2316:
			if (msg.obj != null) {
				huoqiInfo = (DebtInfoBean) msg.obj;
				// tvRate gets huoqiInfo.totalAmount, and ButtonStyler derives the buy button style
				// from the same bean.
				tvRate.setText(MoneyFormat.formatCurrency(huoqiInfo.totalAmount));
				ButtonStyler.applyStyle(huoqiInfo, buyButton);
			}

			break;
		case 2317:
			showErrorMessage((String) msg.obj);
			break;
		// 最大投资份额
		case 2318:
			dismissLoadingDialog();
			if (msg.obj != null) {
				MaxInvestPartData maxInvestPartData = (MaxInvestPartData) msg.obj;
				// The raw maxInvestPart string is put into the amount field.
				cashinAmount.setText(maxInvestPartData.maxInvestPart);

			}
			break;
		case 2319:
			dismissLoadingDialog();
			showErrorMessage((String) msg.obj);
			break;
		// 转入失败
		case 2308:
			dismissLoadingDialog();
			showErrorMessage((String) msg.obj);
			break;
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_current_deposit;
	}


	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.current_in_title);
	}


	@Override
	protected void initServices() {
		super.initServices();
		// 活期账户服务
		tradeManager = ServiceLocator
				.get(CurrentAccountService.class);
		// 查询余额的服务
		balanceManager = ServiceLocator
				.get(AssetPresenter.class);
	}


	@Override
	protected void initTopBar() {
		super.initTopBar();
		// 活期利率
		tvRate = (TextView) findViewById(R.id.tv_rate);
		// 累计收益
		tvAmountValue = (TextView) findViewById(R.id.tv_amount_value);
		// 余额
		balanceAmount = (TextView) findViewById(R.id.balance_amount);
		// 充值
		gotoRecharge = findViewById(R.id.goto_recharge);
		// 转入最大
		maxInvestPart = findViewById(R.id.max_invest_part);
		// 转入金额
		cashinAmount = (EditText) findViewById(R.id.cashin_amount);
		// 交易密码
		tradePwd = (EditText) findViewById(R.id.trade_pwd);
		// 忘记交易密码
		forgetTradePwd = findViewById(R.id.forget_trade_pwd);
		// 购买
		buyButton = (Button) findViewById(R.id.current_buy_btn);
		// 转入法则勾选按钮
		purchaseCheckbox = (CheckBox) findViewById(R.id.purchase_checkbox);
		// 转入法则
		purchasePrinciple = (TextView) findViewById(R.id.purchase_priciple);
		// 充值
		gotoRecharge.setOnClickListener(this);
		maxInvestPart.setOnClickListener(this);
		// 忘记密码
		forgetTradePwd.setOnClickListener(this);
		findViewById(R.id.current_buy_btn).setOnClickListener(this);
		// 活期投资法则
		purchasePrinciple.setOnClickListener(this);
		// If handleIntent has already stored a huoqiInfoResult extra, the button is styled from it
		// before any fresh reply; otherwise huoqiInfo is null here and the style waits for the
		// 2316 branch.
		if (huoqiInfo != null) {
			ButtonStyler.applyStyle(huoqiInfo, buyButton);
		}
		// Requested once during setup; its 2305 reply fills the accumulated income label.
		tradeManager.queryAccount();
	}


	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// getSerializableExtra returns null when the intent has no huoqiInfoResult extra.
		huoqiInfo = (DebtInfoBean) intent
				.getSerializableExtra("huoqiInfoResult");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rate info and balance are fetched on each resume, so both are refreshed after returning
		// from recharge.
		tradeManager.queryInfo();
		balanceManager.fetchUserBalance();
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 最大投资份额
		case R.id.max_invest_part:
			EventTracker.trackEvent(this,
					"huoqi_purchase_max_invest");
			showLoadingDialogWithResId(R.string.get_max_investpart_loading);
			// The reply writes the maximum amount into the amount field; the user still has to tap
			// buy.
			tradeManager.queryMaxInvestPart();
			break;
		// 忘记密码
		case R.id.forget_trade_pwd:
			openForgetPwd();
			break;
		// 前往充值界面
		case R.id.goto_recharge:
			EventTracker.trackEvent(this, "huoqi_purchase_recharge");
			requestUserInfo();
			break;
		// 去转入
		case R.id.current_buy_btn:
			// The button always starts with buy(false), so a tap validates the input and then
			// loads the user instead of sending the deposit.
			buy(false);
			break;
		// 转入法则
		case R.id.purchase_priciple:
			openPrinciple();
			break;
		}
	}

	@Override
	protected void onUserInfoLoaded() {
		super.onUserInfoLoaded();
		// When ConditionGuard.showIfBlocked returns true for RechargeCondition, nothing is
		// launched; otherwise a bound recharge card goes to RechargeActivity and no card to
		// RechargeModeSelectionActivity.
		if (new ConditionGuard(new RechargeCondition(), this).showIfBlocked()) {
			return;
		}


		if (UserSession.isRechargeCardBound()) {
            Navigator.launch(this, RechargeActivity.class);
        } else {
            Navigator.launch(this, RechargeModeSelectionActivity.class);
        }
	}

	/**
	 * 忘记密码
	 * 
	 * 
	 */
	public void openForgetPwd() {
		EventTracker.trackEvent(this,
				"huoqi_purchase_forget_tradepwd");
		Navigator.launch(CurrentDepositActivity.this, GetVerifyActivity.class);
	}

	/**
	 * 打开活期的转入法则网页
	 * 
	 * 
	 */
	private void openPrinciple() {
		EventTracker.trackEvent(this,
				"huoqi_purchase_invest_principle");
		// Opens the fixed agreement page through Navigator under the principle title.
		Navigator
				.openWebPage(
						this,
						getString(R.string.current_purchase_priciple_title),
						"https://m.app.example/agreement/huoqi");
	}

	/**
	 * 活期买入
	 * 
	 * 
	 */
	public void buy(boolean isVerified) {
		// Checks run in a fixed order and stop at the first failure with its own toast: agreement
		// checkbox, empty amount, unparsable amount, empty trade password.
		if (!purchaseCheckbox.isChecked()) {
			showToast(
					R.string.current_priciple_not_checked);
			return;
		}
		String amountValue = cashinAmount.getText().toString();
		if (TextUtils.isEmpty(amountValue)) {
			showToast(
					R.string.cashin_amount_not_empty);
			return;
		}
		double amount = 0.0;
		try {
			// Double.parseDouble turns "100.5" into 100.5, while text such as "abc" throws and
			// shows the invalid-amount toast.
			amount = Double.parseDouble(amountValue);
		} catch (Exception ex) {
			showToast(
					R.string.cashin_amount_not_valid);
			return;
		}

		String tradePassword = tradePwd.getText().toString();
		if (TextUtils.isEmpty(tradePassword)) {
			showToast(
					R.string.trade_pwd_not_empty);
			return;
		}
		// Only a call with isVerified true logs the purchase event, shows the progress dialog and
		// sends cashIn with the parsed amount and the password.
		if (isVerified) {
			EventTracker.trackEvent(this, "huoqi_purchase_btn");
			showLoadingDialogWithResId(R.string.cashin_progress);
			tradeManager.cashIn(amount, tradePassword);
		} else {
			loadUserInfo();
		}
	}

	private void loadUserInfo() {
		showLoadingDialogWithResId(R.string.dlg_loading);
		// The request runs asynchronously through enqueue, and UserInfoCallback receives the
		// result together with a reference to this activity.
		ApiClient.getInstance().create(UserApi.class).fetchUser().enqueue(new UserInfoCallback(this));
	}
}
