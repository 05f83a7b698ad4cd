/*
 * Sets up auto-purchase. initUI shows a loading dialog and asks the bank service for the auto-buy
 * info. The reply arrives in handleStateMessage, which stores it and shows an info fragment.
 * doInterceptedWork later swaps in the settings fragment, but only after the bank-binding check
 * lets it through and the info has arrived. Both fragments go into the same container, each
 * replacing whatever is there.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.BankService;
import com.torlevio.debt.ui.check.BankBindChecker;
import com.torlevio.debt.ui.check.BankBindRule;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.response.model.AutoBuyInfo;
import com.torlevio.platform.base.manager.ServiceManager;

/*
 * 设置自动购买
 */
public class AutoBuyActivity extends DebtBaseActivity implements OnUserInfoRefreshListener {
	private FragmentManager fragmentManager;
	private AutoBuyInfoFragment productFragment;
	private AutoBuySettingFragment autoBuyFragment;

	private BankService assetService;
	private AutoBuyInfo productInfo;

	private void showProductFragment (AutoBuyInfo product) {
		productFragment = AutoBuyInfoFragment.newInstance(product);
		// commitAllowingStateLoss lets the asynchronous reply commit without throwing even after
		// the activity's state is saved; in that case the transaction may be lost on restore.
		fragmentManager.beginTransaction().replace(R.id.container, productFragment).commitAllowingStateLoss();
	}

	@Override
	public void refreshUserInfo () {
		queryUserInfo();
	}

	@Override
	protected void doInterceptedWork () {
		// A true result means the checker stopped the flow, so no fragment is shown.
		if (new BankBindChecker(new BankBindRule(), this).intercept()) {
			return;
		}
		// This does nothing before the info reply has arrived.
		if (productInfo != null) {
			autoBuyFragment = AutoBuySettingFragment.newInstance(productInfo);
			fragmentManager.beginTransaction().replace(R.id.container, autoBuyFragment).commitAllowingStateLoss();
		}
	}

	@Override
	protected int getContentView () {
		return R.layout.activity_auto_buy;
	}

	@Override
	protected String getMiddleText () {
		return getResources().getString(R.string.auto_purchase);
	}

	@Override
	protected void handleStateMessage (Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
			case 1610612754 :
				dismissLoadingDialog();
				if (msg.obj != null) {
					// The stored info is reused later by doInterceptedWork to build the settings
					// fragment.
					productInfo = (AutoBuyInfo) msg.obj;
					showProductFragment(productInfo);
				}
				break;
			case 1610612755 :
				dismissLoadingDialog();
				showToast((String) msg.obj);
				break;
			default :
				break;
		}
	}

	@Override
	protected void initLogics () {
		super.initLogics();
		assetService = (BankService) ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI () {
		super.initUI();
		fragmentManager = getSupportFragmentManager();
		showLoadingDialog(R.string.dlg_loading);
		assetService.queryAutoBuyInfo();
	}
}
