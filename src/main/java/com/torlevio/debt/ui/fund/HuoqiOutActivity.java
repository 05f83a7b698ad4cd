/*
 * Redemption form: the user enters an amount and a trade password, and submitCashOut passes them
 * to FundService.cashOut. initLogics requests the fund summary as soon as the service is obtained,
 * and handleStateMessage shows its total amount as the redeemable balance. When the HuoqiOutResult
 * message arrives, the screen finishes and, if a result is present, opens HuoqiOutSuccessActivity
 * with it.
 */
package com.torlevio.debt.ui.fund;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.FundService;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.pwd.FindTradePwdActivity;
import com.torlevio.platform.api.fund.model.FundSummary;
import com.torlevio.platform.api.fund.model.HuoqiOutResult;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 活期转出界面
 * 
 */
public class HuoqiOutActivity extends DebtBaseActivity {
	private FundService fundService;

	TextView balanceText;
	EditText amountEdit;
	EditText tradePwdEdit;
	View forgetPwdView;
	Button confirmButton;

	public void goToForgetPwd() {
		Navigator.open(this, FindTradePwdActivity.class);
	}

	/**
	 * Uses the same validation order as the purchase form, minus the agreement check: empty
	 * amount, unparsable amount, then empty password. For example, "12.5" with a password passes
	 * and opens the loading dialog before cashOut is called.
	 */
	public void submitCashOut() {
		String amountStr = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amountStr)) {
			showToast(R.string.cashout_amount_not_empty);
			return;
		}

		String tradePwd;
		double amount;

		try {
			amount = Double.parseDouble(amountStr);
		} catch (Exception ex) {
			showToast(R.string.cashout_amount_not_valid);
			return;
		}

		tradePwd = tradePwdEdit.getText().toString();
		if (TextUtils.isEmpty(tradePwd)) {
			showToast(R.string.trade_pwd_not_empty);
		} else {
			showLoadingDialog(R.string.cashout_progress);

			fundService.cashOut(amount, tradePwd);
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_fund_cash_out;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.fund_cashout_title);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// The screen labels the summary's totalAmount as the balance, prefixed with the currency
		// symbol.
		case -2147483647:
			if (msg.obj != null) {
				FundSummary summary = (FundSummary) msg.obj;
				balanceText.setText(getResources().getString(R.string.rmb_symbol)

						+ MoneyFormatter
								.format(summary.totalAmount)
						);
			}
			break;
		case -2147483646:
			showToast((String) msg.obj);
			break;
		// finish runs whatever obj holds. Only a non-null HuoqiOutResult opens the success screen,
		// passed under the key that screen reads.
		case -2147483643:
			dismissLoadingDialog();
			showToast(R.string.cashout_succeed);
			this.finish();

			if (msg.obj != null) {
				HuoqiOutResult result = (HuoqiOutResult) msg.obj;
				Intent intent = new Intent(this, HuoqiOutSuccessActivity.class);
				intent.putExtra("huoqiOutResult", result);
				startActivity(intent);
			}
			break;
		case -2147483642:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		fundService = (FundService) ServiceManager.get(FundService.class);
		// The summary is requested once, when the activity is created, rather than on resume.
		fundService.refreshFundSummary();
	}

	@Override
	protected void initUI() {
		super.initUI();

		balanceText = (TextView) findViewById(R.id.balance_amount);
		amountEdit = (EditText) findViewById(R.id.cashout_amount);
		tradePwdEdit = (EditText) findViewById(R.id.trade_pwd);
		forgetPwdView = findViewById(R.id.forget_trade_pwd);
		confirmButton = (Button) findViewById(R.id.cashout_confirm);

		forgetPwdView.setOnClickListener(this);
		findViewById(R.id.cashout_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.forget_trade_pwd:
			goToForgetPwd();
			break;
		case R.id.cashout_confirm:
			submitCashOut();
			break;
		}
	}
}
