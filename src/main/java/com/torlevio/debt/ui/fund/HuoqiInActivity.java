/*
 * Purchase form for the current product: the user ticks the agreement, enters an amount and a
 * trade password, and submitPurchase passes them to FundService.cashIn. initUI requests the fund
 * summary, and onResume refreshes the product info and the account. handleStateMessage uses these
 * replies to fill the remaining invest part and the balance, and to update the confirm button
 * through ProductInfoBinder. When the CashInResult message arrives, the screen finishes and opens
 * FundInSuccessActivity with that result. The max-invest view asks FundService for the largest
 * allowed amount.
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
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.logic.FundService;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.ProductInfoBinder;
import com.torlevio.debt.ui.asset.RechargeActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.pwd.FindTradePwdActivity;
import com.torlevio.platform.api.account.model.AccountInfo;
import com.torlevio.platform.api.balance.model.BalanceResult;
import com.torlevio.platform.api.fund.model.CashInResult;
import com.torlevio.platform.api.fund.model.FundSummary;
import com.torlevio.platform.api.fund.model.ProductInfo;
import com.torlevio.platform.base.config.PlatformConfig;
import com.torlevio.platform.base.manager.ServiceManager;

import java.math.BigDecimal;

/**
 * 活期购买界面
 * 
 */
public class HuoqiInActivity extends DebtBaseActivity {
	/**
	 * Resolved once at class load from the wap_target_url config value and opened by
	 * showPrincipleInfo.
	 */
	private static final String agreementUrl = PlatformConfig.get("wap_target_url")
			+ "/agreement/huoqi";
	private FundService fundService;
	private AccountService accountService;
	/**
	 * Starts as the huoqiInfoResult extra read in obtainExtraData. It is replaced whenever a
	 * ProductInfo message arrives.
	 */
	private ProductInfo productInfo;

	TextView investedText;

	View productDetailView;
	View investSecurityView;
	TextView balanceText;
	View rechargeView;
	View maxInvestView;
	EditText amountEdit;
	EditText tradePwdEdit;
	View forgetPwdView;
	Button confirmButton;
	CheckBox agreeCheckBox;
	TextView principleText;

	private void showSecurityInfo() {
		ActivityUtil.openWebPage(this,
				getString(R.string.borrow_security_hint),
				AppConfig.INVEST_SECURITY_URL);
	}

	private void showProductDetail() {
		ActivityUtil.openWebPage(this, getString(R.string.huoqi_detail),
				AppConfig.HUOQI_DETAIL_URL);
	}

	private void showPrincipleInfo() {
		ActivityUtil.openWebPage(this,
				getString(R.string.huoqi_purchase_priciple_title), agreementUrl);
	}

	public void goToRecharge() {
		// 跳转到充值界面
		Navigator.open(this, RechargeActivity.class);
	}

	public void goToForgetPwd() {
		Navigator.open(this, FindTradePwdActivity.class);
	}

	/**
	 * The checks run in a fixed order and stop at the first failure: agreement box, empty amount,
	 * unparsable amount, then empty password. For example, "abc" makes Double.parseDouble throw
	 * and shows the not-valid toast. "100" with an empty password shows the password toast, and
	 * nothing is sent.
	 */
	public void submitPurchase() {
		if (!agreeCheckBox.isChecked()) {
			showToast(R.string.huoqi_priciple_not_checked);
			return;
		}

		String amountStr = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amountStr)) {
			showToast(R.string.cashin_amount_not_empty);
			return;
		}

		String tradePwd;
		double amount;

		try {
			amount = Double.parseDouble(amountStr);
		} catch (Exception ex) {
			showToast(R.string.cashin_amount_not_valid);
			return;
		}

		tradePwd = tradePwdEdit.getText().toString();
		if (TextUtils.isEmpty(tradePwd)) {
			showToast(R.string.trade_pwd_not_empty);
		} else {
			// The dialog stays up until a handled message that calls dismissLoadingDialog arrives.
			showLoadingDialog(R.string.cashin_progress);
			fundService.cashIn(amount, tradePwd);// 购买
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_fund_cash_in;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.fund_cashin_title);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Each case casts msg.obj to the type it expects. The toast cases treat obj as the message
		// text.
		switch (msg.what) {
		case -2147483647:
			if (msg.obj != null) {
				FundSummary summary = (FundSummary) msg.obj;
				investedText.setText(MoneyFormatter
						.formatCompact(summary.leftInvestPart)
						);
			}
			break;
		case -2147483646:
			showToast((String) msg.obj);
			break;
		// finish is called before the result screen starts, so going back from that screen does
		// not return to this form. The CashInResult is stored under the key FundInSuccessActivity
		// reads.
		case -2147483645:
			dismissLoadingDialog();
			showToast(R.string.cashin_succeed);
			this.finish();
			Intent intent = new Intent(this, FundInSuccessActivity.class);
			intent.putExtra("cashInResult", (CashInResult) msg.obj);
			startActivity(intent);
			break;
		case -2147483644:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		// Rebinds the confirm button to the newest product info. The same call in initUI covers
		// info that is already held.
		case -2147483636:
			if (msg.obj != null) {
				productInfo = (ProductInfo) msg.obj;
				ProductInfoBinder
						.bind(productInfo, confirmButton);
			}
			break;
		case -2147483635:
			showToast((String) msg.obj);
			break;
		// result.amount is handled in one of two ways. When leftPart is set, it is parsed into a
		// BigDecimal and shown with the currency symbol as the remaining part. Otherwise it is
		// written unformatted into the amount field, ready for submitPurchase.
		case -2147483634:
			dismissLoadingDialog();
			if (msg.obj != null) {
				BalanceResult result = (BalanceResult) msg.obj;
				if (result.leftPart) {
					investedText.setText(getResources().getString(R.string.rmb_symbol) 
							+ MoneyFormatter.format(new BigDecimal(result.amount)));
				} else {
					amountEdit.setText(result.amount);
				}
			}
			break;
		case -2147483633:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		// Shows the account balance from AccountInfo, which accountService.refreshAccount in
		// onResume asks for.
		case 1342177287:
			if (msg.obj != null) {
				AccountInfo accountInfo = (AccountInfo) msg.obj;
				balanceText.setText(getResources().getString(R.string.rmb_symbol)
						+ MoneyFormatter.format(
								accountInfo.balance));
			}
			break;
		case 1342177288:
			showToast((String) msg.obj);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		fundService = (FundService) ServiceManager.get(FundService.class);
		accountService = (AccountService) ServiceManager.get(AccountService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();

		investedText = (TextView) findViewById(R.id.huoqi_left_invest_part);

		productDetailView = findViewById(R.id.product_detail);
		investSecurityView = findViewById(R.id.invest_security);
		balanceText = (TextView) findViewById(R.id.balance_amount);
		rechargeView = findViewById(R.id.goto_recharge);
		maxInvestView = findViewById(R.id.max_invest_part);
		amountEdit = (EditText) findViewById(R.id.cashin_amount);
		tradePwdEdit = (EditText) findViewById(R.id.trade_pwd);
		forgetPwdView = findViewById(R.id.forget_trade_pwd);
		confirmButton = (Button) findViewById(R.id.cashin_confirm);
		agreeCheckBox = (CheckBox) findViewById(R.id.purchase_checkbox);
		principleText = (TextView) findViewById(R.id.purchase_priciple);

		productDetailView.setOnClickListener(this);
		investSecurityView.setOnClickListener(this);
		rechargeView.setOnClickListener(this);
		maxInvestView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		findViewById(R.id.cashin_confirm).setOnClickListener(this);
		principleText.setOnClickListener(this);

		// Binds whatever product info is already held. Later ProductInfo messages rebind the
		// button.
		if (productInfo != null) {
			ProductInfoBinder
					.bind(productInfo, confirmButton);
		}
		fundService.refreshFundSummary();// 刷新可投资份额
	}

	@Override
	protected void obtainExtraData() {
		super.obtainExtraData();
		productInfo = (ProductInfo) getIntent().getSerializableExtra(
				"huoqiInfoResult");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.product_detail:
			showProductDetail();
			break;
		case R.id.invest_security:
			showSecurityInfo();
			break;
		case R.id.purchase_priciple:
			showPrincipleInfo();
			break;
		case R.id.goto_recharge:
			goToRecharge();
			break;
		case R.id.max_invest_part:
			// The loading dialog covers the maximum-amount request. The BalanceResult reply then
			// fills either the amount field or the remaining-part text.
			showLoadingDialog(R.string.get_max_investpart_loading); 
			fundService.getMaxCashInAmount();// 获取最大投资额
			break;
		case R.id.forget_trade_pwd:
			goToForgetPwd();
			break;
		case R.id.cashin_confirm:
			submitPurchase();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Product info and the account balance are refreshed on every resume, for example after
		// returning from the recharge screen.
		fundService.refreshProductInfo();
		accountService.refreshAccount();
	}
}
