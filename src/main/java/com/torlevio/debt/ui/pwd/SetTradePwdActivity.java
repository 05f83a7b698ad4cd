/*
 * Lets the user enter a trade password twice in grid inputs and submits it through AccountService;
 * listeners attached to both inputs call submitTradePwd. The outcome comes back as a state
 * message. On success the screen may open bank binding or the home screen depending on its launch
 * flags, then returns RESULT_OK and finishes so the caller can update itself.
 */
package com.torlevio.debt.ui.pwd;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.data.UserState;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.account.BankBindActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.view.gridpasswordview.GridPasswordView;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 
 * Class Name: 交易密码界面
 * 
 */
public class SetTradePwdActivity extends DebtBaseActivity {

	GridPasswordView tradePwdInput;
	GridPasswordView confirmTradePwdInput;
	private boolean fromCashout;
	private boolean fromVoucher;

	private AccountService tradePwdManager;


	@Override
	protected int getContentView() {
		return R.layout.activity_set_trade_pwd;
	}

	@Override
	protected String getMiddleText() {
		return getResources()
				.getString(R.string.set_transaction_password);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		tradePwdManager = (AccountService) ServiceManager.getManager(AccountService.class);
	}

	final void submitTradePwd(String confirmPwd) {
		String pwd = tradePwdInput.getPassWord();
		// A non-empty confirmation that differs from the first entry only shows a toast; for
		// example "123456" against "123465" is rejected here, and nothing is sent.
		if (!TextUtils.isEmpty(confirmPwd) && !confirmPwd.equals(pwd)) {
			showToast(R.string.confirm_number_trade_pwd_not_equal);
		} else {
			showLoadingDialog(R.string.dlg_loading);
			tradePwdManager.setTradePassword(confirmPwd);
		}
	}

	@Override
	protected void initUI() {
		super.initUI();
		// Both flags come from the launching intent and default to false, so a plain launch only
		// sets the result and finishes on success.
		this.fromVoucher = getIntent().getBooleanExtra(
				"voucher_click_flag", false);
		this.fromCashout = getIntent().getBooleanExtra("cashout_flag",
				false);
		tradePwdInput = (GridPasswordView) findViewById(R.id.trade_pwd);
		confirmTradePwdInput = (GridPasswordView) findViewById(R.id.confirm_trade_pwd);
		tradePwdInput.setOnPasswordChangedListener(new TradePwdListener(this));
		confirmTradePwdInput.setOnPasswordChangedListener(new ConfirmTradePwdListener(this));
		
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		dismissLoadingDialog();
		switch (msg.what) {
		case 1342177302:

			showToast(R.string.number_trade_pwd_set_succeed);
			// When launched from cash-out and the user has no bank card, bank binding opens before
			// this screen finishes.
			if (fromCashout && !UserState.hasBankCard()) {
				Navigator
						.open(SetTradePwdActivity.this,
								BankBindActivity.class);
			}
			
			if(fromVoucher){
				Intent intent = new Intent(SetTradePwdActivity.this, HomeActivity.class);
				// The home screen is told to refresh its borrow data.
				intent.putExtra("refreshBorrows", true);
				startActivity(intent);
			}
			// PwdMgrActivity reads this RESULT_OK for request code 3 and relabels its row to
			// "modify".
			setResult(RESULT_OK);		
			finish();
			break;
		case 1342177303:
			// On failure the payload is the error text, and the screen stays open so the user can
			// retry.
			showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
