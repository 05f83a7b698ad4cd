package com.torlevio.debt.page.asset.official.recharge;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torlevio.debt.R;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.RechargePresenter;
import com.torlevio.debt.presenter.SmsPresenter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * Recharge screen (Baofoo authorised pay). It shows RechargeFastFragment when the user's card is
 * authorised for recharge, UnauthRechargeFragment when a card is bound but not authorised yet, and
 * RechargeFragment when no card is bound; the fragments hand their form to this activity through
 * RechargeFragment.OnRechargeListener.
 */
public class RechargeActivity extends AppBaseActivity implements RechargeFragment.OnRechargeListener {

	private double amount;
	private String bankName;
	private String bankNo;
	/**
	 * Amount typed before this screen (RechargeModeSelectionActivity), shown prefilled.
	 */
	private String rechargeAmount;

	private Fragment rechargeFragment;

	private FragmentManager fragmentManager;
	private RechargePresenter paymentService;
	private SmsPresenter smsService;

	/**
	 * Amount and card are kept in fields so the 8705 reply can pass them to the success screen.
	 * The bank code and telephone are the session user's, whose card is authorised.
	 */
	@Override
	public void onRechargeSubmit(double amount, String verifyCode, String bankNo, String bankName) {
		User userInfo = UserSession.getCurrentUser();
		onUnauthRechargeSubmit(amount, verifyCode, bankNo, userInfo.bankCode, userInfo.telephone, bankName);
	}

	@Override
	public void onUnauthRechargeSubmit(double amount, String verifyCode, String bankNo, String bankCode, String phone, String bankName) {

		this.amount = amount;
		this.bankName = bankName;
		this.bankNo = bankNo;

		// Either reply in handleMessage dismisses this dialog.
		showLoadingDialogWithResId(R.string.dlg_loading);

		paymentService.requestBaofooRecharge(this.amount, verifyCode, this.bankNo, bankCode, phone);

	}

	/**
	 * Code for a card not authorised yet, sent to the telephone reserved at the bank (8707 / 8708).
	 */
	@Override
	public void onSendVerifyCode(String phone, String bankNo, String bankCode) {
		paymentService.bindBankCard(phone, bankNo, bankCode);
	}

	/**
	 * Code for an authorised card, sent to the user's telephone (5895 / 5896).
	 */
	@Override
	public void onSendAuthedVerifyCode() {
		smsService.sendVerifyCode(UserSession.getCurrentUser().telephone, "");
	}

	public String getRechargeAmount() {
		return rechargeAmount;
	}

	/**
	 * 8705: paid. The success screen learns whether this was the user's first recharge, and the
	 * user is fetched again (card now authorised, balance changed). Every other case shows the
	 * reason.
	 */
	private void handlePayResult(Message msg) {

		dismissLoadingDialog();

		if (msg.what == 8705) {

			User userInfo = UserSession.getCurrentUser();

			Intent intent = new Intent(this, RechargeSuccessActivity.class);
			intent.putExtra("amount", amount);
			intent.putExtra("bankname", bankName);
			intent.putExtra("bankno", bankNo);
			// The success screen uses this flag to go home instead of back.
			intent.putExtra("isFirstRecharge", userInfo != null && !userInfo.hasRecharged);

			this.startActivity(intent);

			if (rechargeFragment instanceof RechargeFastFragment) {
				((RechargeFastFragment) rechargeFragment).resetForm();
			}
			UserSession.refresh(true);
			return;
		}

		// 8706 carries the ApiError itself.
		showToast(((ApiError) msg.obj).message);

	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_recharge;
	}

	@Override
	protected String getMiddleTitle() {

		return getResources().getString(R.string.recharge_title);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		rechargeAmount = intent.getStringExtra("rechargeAmount");
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 8705:
		case 8706:
			handlePayResult(msg);
			break;

		}
	}

	@Override
	protected void initServices() {
		super.initServices();

		paymentService = ServiceLocator.get(RechargePresenter.class);
		smsService = ServiceLocator.get(SmsPresenter.class);

	}

	@Override
	protected void initTopBar() {
		super.initTopBar();

		fragmentManager = getSupportFragmentManager();

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (UserSession.isRechargeCardBound()) {

			rechargeFragment = new RechargeFastFragment();

		} else if (UserSession.isBankCardBound()) {

			rechargeFragment = new UnauthRechargeFragment();

		} else {

			rechargeFragment = new RechargeFragment();

		}

		transaction.replace(R.id.container, rechargeFragment);

		// Tolerates a commit after state is saved. In that case the replace can be lost on
		// restore.
		transaction.commitAllowingStateLoss();
	}

}
