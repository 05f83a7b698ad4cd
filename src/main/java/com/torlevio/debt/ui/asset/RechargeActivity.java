/*
 * Runs a bank-card recharge: it puts either the record fragment or the bank card fragment in the
 * container, and as the PayCallback it asks paymentService for a payment token. The token reply in
 * handleStateMessage starts the SDK payment screen with request code 2, and onActivityResult hands
 * that result to handlePayResult, which opens RechargeSuccessActivity or shows a dialog.
 * startRecharge keeps amount, bankName and bankNo in fields because the payment result arrives
 * later and reads them. Request code 1 returns a chosen BankModel that startRecharge can use as a
 * bank code source.
 */
package com.torlevio.debt.ui.asset;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.base.storage.KeyValueStore;
import com.torlevio.platform.model.asset.account.BankModel;
import com.torlevio.platform.model.trade.TradeResult;
import com.torlevio.platform.model.user.info.UserInfo;
import com.yintong.pay.utils.BaseHelper;

public class RechargeActivity extends DebtBaseActivity implements PayCallback {

	private BankModel bankModel;
	private Double amount;
	private String bankName;
	private String bankNo;

	private BankCardFragment bankCardFragment;
	private RechargeRecordFragment rechargeRecordFragment;

	private FragmentManager fragmentManager;
	private BankService paymentService;
	private AccountService accountService;

	@Override
	public void startRecharge(double amount, String bankName, String bankNo) {

		this.amount = amount;
		this.bankName = bankName;
		this.bankNo = bankNo;

		UserInfo userInfo = AppConfig.getUserInfo();

		String payBankCode = null;

		// Bank code priority: the user's bound card code, then the card chosen through request
		// code 1, then the stored currentBankCode value.
		if (userInfo != null && userInfo.bankCard != null && !TextUtils.isEmpty(userInfo.bankCard.bankCode)) {
			//如果有当前用户信息，再判断用户信息中是否有银行信息
			payBankCode = userInfo.bankCard.bankCode;
		} else if (bankModel != null && !TextUtils.isEmpty(bankModel.bankCode)) {
			//如果当前用户没有银行信息，使用当前充值的银行
			payBankCode = bankModel.bankCode;
		}else{
			payBankCode = KeyValueStore.getString("currentBankCode");
		}

		showLoadingDialog(R.string.get_baofoo_trade_no);

		// Without user info, id, name and mobile go out as null; both reply branches in
		// handleStateMessage dismiss the dialog shown above.
		paymentService.requestTradeNo(this.amount, payBankCode, this.bankNo, userInfo != null ? userInfo.userId : null,
				userInfo != null ? userInfo.userName : null, userInfo != null ? userInfo.userMobile : null);

	}

	/**
	 * Null data or missing extras count as a cancelled payment and show the cancel text in the
	 * dialog.
	 */
	private void handlePayResult(Intent data) {

		String payMsg;
		if (data != null && data.getExtras() != null) {

			String payResult = data.getExtras().getString("PAY_RESULT");
			payMsg = data.getExtras().getString("PAY_MESSAGE");

			// PAY_RESULT "1" or "10" saves the card when the account has not recharged yet; only
			// "1" goes on to the success screen, so "10" and every other value end in the dialog
			// with PAY_MESSAGE.
			if ("1".equals(payResult) || "10".equals(payResult)) {
				
				if(!AppConfig.hasRecharged()){
					//支付成功
					BankModel bm = new BankModel(bankName, bankNo);
					accountService.saveBankCard(bm, true);
				}

				if ("1".equals(payResult)) {
					//用户已操作完支付

					Intent intent = new Intent(this, RechargeSuccessActivity.class);
					intent.putExtra("amount", amount);
					intent.putExtra("bankname", bankName);
					intent.putExtra("bankno", bankNo);
					// The success screen uses this flag to send Back home instead of returning
					// here.
					intent.putExtra("isFirstRecharge", !AppConfig.hasRecharged());

					this.startActivity(intent);
					return;
				}

			}

		}else{
			payMsg="支付已被取消";
		}

		BaseHelper.showDialog(this, "提示", payMsg, android.R.drawable.ic_dialog_alert);

	}

	@Override
	protected int getContentView() {

		return R.layout.activity_recharge;
	}

	@Override
	protected String getMiddleText() {

		return getResources().getString(R.string.recharge_title);
	}

	@Override
	protected String getRightText() {

		// The label matches toMoreUI: records when banks are unlimited, the limit tip otherwise.
		return AppConfig.isBankUnlimited() ? getResources().getString(R.string.recharge_record)
				: getResources().getString(R.string.bank_limited_info);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		TradeResult tr = null;

		switch (msg.what) {
		case 1610612737:

			dismissLoadingDialog();

			if (msg.obj != null) {
				tr = (TradeResult) msg.obj;
				String tradeNo = tr.payToken;
				// An empty token starts nothing, leaving the user here with the dialog already
				// gone.
				if (!TextUtils.isEmpty(tradeNo)) {
					Intent intent = new Intent(this, BaofooPayActivity.class);
					intent.putExtra("PAY_TOKEN", tradeNo);
					intent.putExtra("PAY_BUSINESS", true);
					startActivityForResult(intent, 2);
				}
				
			}
			break;
		case 1610612738:

			dismissLoadingDialog();

			if (msg.obj != null) {
				tr = (TradeResult) msg.obj;

				showToast(tr.errorMsg);
			}

			break;

		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();

		paymentService = (BankService) ServiceManager.getService(BankService.class);
		accountService = (AccountService) ServiceManager.getService(AccountService.class);

	}

	@Override
	protected void initUI() {
		super.initUI();

		fragmentManager = getSupportFragmentManager();

		bankCardFragment = new BankCardFragment();
		rechargeRecordFragment = new RechargeRecordFragment();

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (AppConfig.isBankUnlimited()) {

			transaction.replace(R.id.container, rechargeRecordFragment);

		} else {

			transaction.replace(R.id.container, bankCardFragment);

		}

		// commitAllowingStateLoss does not throw if state was already saved, at the cost that the
		// change may be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The picked card's name is shown only while the bank card fragment is visible; bankModel
		// is kept either way.
		if (requestCode == 1 && resultCode == RESULT_OK) {

			bankModel = (BankModel) data.getSerializableExtra("bankModel");

			if (bankCardFragment != null && bankCardFragment.isVisible()) {

				bankCardFragment.bankNameView.setText(bankModel.bankName);
			}

		} else if (requestCode == 2) {
			// Any result code is passed on, since handlePayResult itself treats missing data as a
			// cancel.
			handlePayResult(data);
		}
	}

	@Override
	protected void toMoreUI() {

		if (AppConfig.isBankUnlimited()) {
			Navigator.navigateTo(this, RechargeRecordActivity.class);
		} else {
			ActivityUtil.showTipDialog(this, getString(R.string.bank_limited_info), AppConfig.limitedInfoUrl);
		}
	}

}
