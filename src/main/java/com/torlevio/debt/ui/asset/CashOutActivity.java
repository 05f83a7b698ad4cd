/*
 * Lets the user withdraw money from the account balance to the bank card found in the stored user
 * info. initUI shows the card, then asks the services for account info and voucher availability;
 * these replies, like every later service reply, arrive as messages in handleStateMessage. Tapping
 * next step validates the input and requests a trial calculation, and that reply opens a dialog
 * whose confirm runs submitCashOut, which validates again and sends the real withdrawal with the
 * trade password. The voucherUsed flag follows the toggle and is sent with both requests.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.c.a.ah;
import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.pwd.FindTradePwdActivity;
import com.torlevio.debt.ui.view.AbstractActionCallback;
import com.torlevio.debt.ui.view.CashOutResultDialog;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.platform.base.config.PlatformConfig;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.account.bean.AccountInfo;
import com.torlevio.platform.model.fund.bean.CashOutResult;
import com.torlevio.platform.model.fund.bean.VoucherAmount;
import com.torlevio.platform.model.fund.bean.VoucherAvailability;
import com.torlevio.platform.model.user.bean.UserInfo;
import com.torlevio.platform.util.CardFormatter;

public class CashOutActivity extends DebtBaseActivity {
	private AccountService assetService;

	private BankService debtService;

	ImageView bankLogo;
	TextView bankNo;
	TextView bankName;
	TextView validAmount;

	View vouchersView;
	TextView voucherText;
	ToggleButton useVoucher;

	EditText cashAmount;
	EditText tradePwd;
	View forgetPwdView;
	Button nextStep;

	private AccountInfo accountInfo;

	private CashOutResultDialog resultDialog;

	/**
	 * Built once when the class loads, by appending a fixed path to the configured
	 * "wap_target_url" value; toMoreUI opens it in a web view.
	 */
	private final static String cashOutIntroUrl = PlatformConfig
			.getValue("wap_target_url") + "/fund/withdrawintroduction";

	/**
	 * Mirrors the voucher toggle and is passed to both calculateWithdraw and withdraw; it stays
	 * false until the toggle is first checked.
	 */
	boolean voucherUsed;

	@Override
	protected void toMoreUI() {
		ActivityUtil
				.openWebView(CashOutActivity.this,
						getString(R.string.cash_out_introducation),
						cashOutIntroUrl);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_cash_out;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.cash_out);
	}

	@Override
	protected String getRightText() {
		return getResources().getString(R.string.cash_out_introducation);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {

		// 账户信息
		case 1342177287:
			this.dismissLoadingDialog();
			if (message.obj != null) {
				this.accountInfo = (AccountInfo) message.obj;
				validAmount.setText(this.getResources().getString(
						R.string.rmb_symbol)
						+ MoneyFormatter.format(accountInfo.balance));
			}
			break;

		// 提现成功
		case 1610612739:
			this.dismissLoadingDialog();
			if (message.obj != null) {
				final CashOutResult ret = (CashOutResult) message.obj;
				this.showLongToast(this.getResources().getString(
						R.string.cash_out_succeed,
						MoneyFormatter.format(ret.amount),
						MoneyFormatter.format(ret.fee)));
			}
			// The screen closes after a success reply even when it carries no result; the toast is
			// shown only when a result is present.
			this.finish();
			break;

		// 请求失败
		case 1610612740:
		// Both failure replies dismiss the loading dialog and show the text carried in obj, which
		// is cast to String.
		case 1610612769:
			this.dismissLoadingDialog();
			this.showToast((String) message.obj);
			break;

		// 提现试算结果
		case 1610612768:
			this.dismissLoadingDialog();
			if (message.obj != null) {
				final CashOutResult ret = (CashOutResult) message.obj;
				// The dialog is created on the first trial result and reused for later ones, so
				// its confirm callback is bound only once; confirming runs submitCashOut, which
				// reads the amount and password fields afresh.
				if (this.resultDialog == null)
					this.resultDialog = new CashOutResultDialog(
							CashOutActivity.this,
							new AbstractActionCallback() {
								@Override
								public void onConfirm() {
									CashOutActivity.this.submitCashOut();
								}
							});
				resultDialog.show();
				this.resultDialog.setMessage(this.getResources().getString(
						R.string.cash_out_cal_succeed,
						MoneyFormatter.format(ret.amount),
						MoneyFormatter.format(ret.fee)));
			}
			break;

		// 代金券金额
		case 1610612770:
			// Voucher replies come from calculateVouchers, started by the toggle without a loading
			// dialog, so none is dismissed here.
			if (message.obj != null) {
				VoucherAmount vcs = (VoucherAmount) message.obj;
				this.voucherText.setText(getResources().getString(
						R.string.cal_vouchers_amount_hint, vcs.amount));
			}
			break;

		// 提示信息
		case 1610612771:
		case 1610612773:
			this.showToast((String) message.obj);
			break;

		// 是否有可用代金券
		case 1610612772:
			if (message.obj != null) {
				final VoucherAvailability ret = (VoucherAvailability) message.obj;
				// This branch only ever makes the voucher row visible; when no voucher is
				// available the row keeps whatever visibility the layout gave it.
				if (ret.available) {
					this.vouchersView.setVisibility(View.VISIBLE);
					this.voucherText
							.setText(R.string.user_cashout_voucher_hint);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		assetService = ServiceManager.getService(AccountService.class);
		debtService = ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		bankLogo = (ImageView) this.findViewById(R.id.bank_logo);
		bankNo = (TextView) this.findViewById(R.id.bank_no);
		bankName = (TextView) this.findViewById(R.id.bank_name);
		validAmount = (TextView) this.findViewById(R.id.valid_cash_amount);

		vouchersView = this.findViewById(R.id.cashout_vouchers_view);
		voucherText = (TextView) this.findViewById(R.id.cashout_voucher_text);
		useVoucher = (ToggleButton) this.findViewById(R.id.use_voucher);

		cashAmount = (EditText) this.findViewById(R.id.cash_amount);
		tradePwd = (EditText) this.findViewById(R.id.trade_pwd);
		forgetPwdView = this.findViewById(R.id.forget_trade_pwd);
		nextStep = (Button) this.findViewById(R.id.next_step);

		// Checking the toggle records the choice and, when an amount is entered, asks for the
		// voucher amount; unchecking only clears voucherUsed.
		this.useVoucher
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						CashOutActivity.this.voucherUsed = isChecked;
						if (isChecked) {
							calculateCashOut();
						}
					}
				});

		super.findViewById(R.id.cashout_record_view).setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		nextStep.setOnClickListener(this);

		// The card rows are filled only when user info with a bank card exists; otherwise they
		// keep their layout content.
		final UserInfo ui = AppConfig.getUserInfo();
		if (ui != null && ui.bankCard != null) {
			if (!TextUtils.isEmpty(ui.bankCard.logoUrl)) {
				ah.a(this).a(ui.bankCard.logoUrl).a(bankLogo);
			}
			this.bankName.setText(this.getString(R.string.cashout_bank_name,
					ui.bankCard.bankName));
			this.bankNo.setText(this.getString(R.string.cashout_bank_no,
					CardFormatter.maskCardNo(ui.bankCard.cardNo, 4)));
		}
		// Both queries answer through handleStateMessage: account info fills the balance, and
		// availability may reveal the voucher row.
		this.assetService.queryAccountInfo();
		this.debtService.queryVoucherAvailability();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.forget_trade_pwd:
			this.openForgetPwd();
			break;
		case R.id.cashout_record_view:
			this.openCashOutRecords();
			break;
		case R.id.next_step:
			this.submitCalculate();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the raw text to calculateVouchers only when it parses as a double, and the parsed
	 * value itself is discarded. Empty text does nothing and shows no toast, unlike
	 * validateAmount; text such as "abc" shows cash_amount_not_valid.
	 */
	final void calculateCashOut() {
		final String amount = this.cashAmount.getText().toString();
		if (!TextUtils.isEmpty(amount)) {
			try {
				Double.parseDouble(amount);
			} catch (Exception e) {
				this.showToast(R.string.cash_amount_not_valid);
				return;
			}
			this.debtService.calculateVouchers(amount);
		}
	}

	/**
	 * 点击次行前，先验证金额和交易密码的输入是否合法
	 */
	private boolean validateTradePwdInput() {
		// The amount is checked first, so at most one toast appears: an amount problem hides a
		// missing password.
		if (validateAmount()) {
			if (TextUtils.isEmpty(this.tradePwd.getText().toString())) {
				this.showToast(R.string.trade_pwd_not_empty);
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 验证输入金额是否合法
	 */
	final boolean validateAmount() {
		final String amount = this.cashAmount.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			this.showToast(R.string.cash_amount_not_empty);
			return false;
		}
		try {
			double dAmount = Double.parseDouble(amount);
			// Accepts 100 through 500000 inclusive. For example, "99.9" and "500000.01" are
			// rejected with cash_amount_less_than, "100" passes, and "1e3" parses to 1000 and
			// passes.
			if (dAmount < 100 || dAmount > 500000) {
				this.showToast(R.string.cash_amount_less_than);
				return false;
			}
		} catch (Exception e) {
			this.showToast(R.string.cash_amount_not_valid);
			return false;
		}
		return true;
	}

	/**
	 * 验证金额和交易密码后，点击下一步，计算提现结果
	 */
	private void submitCalculate() {
		// Parsing again below cannot throw because validateTradePwdInput has already confirmed the
		// text parses; the password is required here but not sent with the trial request.
		if (validateTradePwdInput()) {
			this.showLoadingDialog(R.string.dlg_loading);
			this.debtService
					.calculateWithdraw(Double.parseDouble(this.cashAmount.getText()
							.toString()), this.voucherUsed);
		}
	}

	/**
	 * 验证金额和交易密码后，确认提现
	 */
	final void submitCashOut() {
		// Validation is repeated because this runs from the dialog's confirm and reads the fields
		// again; the loading dialog is dismissed by the success or failure reply.
		if (validateTradePwdInput()) {
			showLoadingDialog(R.string.cashout_loading);
			this.debtService.withdraw(Double.parseDouble(cashAmount.getText()
					.toString()), this.tradePwd.getText().toString(),
					this.voucherUsed);
		}
	}

	/**
	 * 交易记录
	 */
	public void openCashOutRecords() {
		Navigator.open(this, CashesOutRecordActivity.class);
	}

	/**
	 * 忘记交易密码
	 */
	public void openForgetPwd() {
		Navigator.open(this, FindTradePwdActivity.class);
	}
}
