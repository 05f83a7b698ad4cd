/*
 * Screen for creating a trade password. It logs tracking events at entry, confirmation and
 * success, and submits the confirmed password through AccountService.setTradePwd. On success it
 * may send the user on to a recharge or card-binding screen, depending on flags read from the
 * launching intent, then returns RESULT_OK and finishes.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;

public class SetTradePwdActivity extends BaseTradePwdActivity {

    private AccountService presenter;
    private boolean rechargeFlag;
    private boolean cashoutFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_trade_pwd;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        EventTracker.trackEvent(this, "tradepassword_init");
        // Both flags default to false, so a launch without these extras just finishes after
        // success.
        rechargeFlag = getIntent().getBooleanExtra("recharge_flag", false);
        cashoutFlag = getIntent().getBooleanExtra("cashout_flag", false);
    }

    @Override
    protected void initServices() {
        super.initServices();
        presenter = ServiceLocator.getService(AccountService.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.set_transaction_password);
    }

    @Override
    public void onPasswordConfirmed(String tradePwd) {
        EventTracker.trackEvent(this, "tradepassword_confirm");
        showLoadingDialogWithResId(R.string.dlg_loading);
        presenter.setTradePwd(tradePwd);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog is closed before the switch, so every message, including codes not handled
        // below, dismisses it.
        dismissLoadingDialog();
        switch (msg.what) {
            case 5635:
                EventTracker.trackEvent(this, "tradepassword_succeed");
                showToast(R.string.number_trade_pwd_set_succeed);
                // 直接去充值
                if (rechargeFlag) {
                    if (UserSession.isRechargeCardBound()) {
                        Navigator.launch(this, RechargeActivity.class);
                    } else {
                        Navigator.launch(this, RechargeModeSelectionActivity.class);
                    }
                } else if (cashoutFlag) {
                    // When a bank card is already bound, nothing extra is launched and the screen
                    // just finishes.
                    if (!UserSession.isBankCardBound()) {
                        Navigator.launch(this, BindCardActivity.class);
                    }

                }
                // The result is set whichever branch ran, so a caller waiting for a result sees
                // success even when another screen was launched.
                setResult(RESULT_OK);
                finish();
                break;
            case 5636:
                showErrorToast((String) msg.obj);
                break;
        }
    }
}
