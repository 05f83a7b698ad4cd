/*
 * Drives the cash-out screen. initData gets FundService and immediately asks it for cash-out info,
 * whose reply fills the amount shown as the balance. The user enters an amount and a trade
 * password; submitCashOut validates them and calls FundService.cashOut, and the success or failure
 * reply comes back through handleMessage. On success this screen closes and FundOutSuccessActivity
 * opens with the typed amount text.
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
import com.torlevio.debt.service.FundService;
import com.torlevio.debt.util.ActivityNavigator;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.pwd.FindTradePwdActivity;
import com.torlevio.platform.api.fund.model.CashOutResult;
import com.torlevio.platform.base.manager.ServiceManager;

public class FundOutActivity extends DebtBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_cash_out;
    }

    TextView balanceView;
    EditText amountInput;
    EditText tradePwdInput;
    View forgetPwdView;
    Button confirmButton;

    private FundService fundService;

    @Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -2147483647: // cash out info loaded
			if (msg.obj != null) {
				CashOutResult cashout = (CashOutResult) msg.obj;
				// The amount from CashOutResult is what this screen shows as the balance. A null
				// result leaves the view unchanged.
				balanceView.setText(getResources().getString(R.string.rmb_symbol) + MoneyFormatter.format(cashout.amount));
			}
			break;
		case -2147483646: // cash out info loading failed
			showToast((String)msg.obj);
			break;
		case -2147483643: // cash out succeeded
			hideLoading();
			showToast(R.string.cashout_succeed);
			finish();
			Intent intent = new Intent(FundOutActivity.this, FundOutSuccessActivity.class);
			// Passes the raw text the user typed, not a number, and FundOutSuccessActivity parses
			// it. It is the same text that passed the parse in submitCashOut, for example
			// "100.50".
			intent.putExtra("cashOutAmount", amountInput.getText().toString());
			startActivity(intent);
			break;
		case -2147483642: // cash out failed
			hideLoading();
			showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
    @Override
    protected void initView() {
        super.initView();

        balanceView = (TextView) findViewById(R.id.balance_amount);
        amountInput = (EditText) findViewById(R.id.cashout_amount);
        tradePwdInput = (EditText) findViewById(R.id.trade_pwd);
        forgetPwdView = findViewById(R.id.forget_trade_pwd);
        confirmButton = (Button) findViewById(R.id.cashout_confirm);

        forgetPwdView.setOnClickListener(this);
        findViewById(R.id.cashout_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        fundService = (FundService) ServiceManager.get(FundService.class);
        // Called once at start-up rather than on resume, so the shown amount is not requested
        // again when the user returns to this screen.
        fundService.loadCashOutInfo();
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.fund_cashout_title);
    }

    public void goToForgetPwd() {
        ActivityNavigator.start(FundOutActivity.this, FindTradePwdActivity.class);
    }

    /**
     * Uses the same ordered checks as cash-in, minus the terms checkbox: amount not empty, amount
     * parseable as a double, then password not empty. The first failure shows its toast and
     * returns before any request is made. The loading dialog shown here is hidden by the success
     * or failure message.
     */
    public void submitCashOut() {
        String amountStr = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.cashout_amount_not_empty);
            return;
        }
        double amount = 0;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (Exception e) {
            showToast(R.string.cashout_amount_not_valid);
            return;
        }
        String tradePwd = tradePwdInput.getText().toString();
        if (TextUtils.isEmpty(tradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
            return;
        }
        showLoading(R.string.cashout_progress);
        fundService.cashOut(amount, tradePwd);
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
