/*
 * Screen for setting a new trade password on the find path. After both entries match, it shows a
 * loading dialog and asks AccountService to retrieve the trade password with the new value, then
 * reacts to the reply message.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 找回交易密码
 */

public class FindTradePwdActivity extends BaseTradePwdActivity {

    private AccountService presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_trade_pwd;
    }

    @Override
    protected void initServices() {
        super.initServices();
        presenter = ServiceLocator.getService(AccountService.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.set_trade_pwd_hint);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each handled code closes the loading dialog opened in onPasswordConfirmed. Code 5655
        // toasts success and closes the screen, and 5656 shows the error text carried in msg.obj
        // while the screen stays open. Any other code leaves the dialog up.
        switch (msg.what) {
            case 5655:
                dismissLoadingDialog();
                showToast(R.string.find_trade_pwd_succeed);
                finish();
                break;
            case 5656:
                dismissLoadingDialog();
                showErrorToast((String) msg.obj);
                break;
        }
    }

    @Override
    public void onPasswordConfirmed(String tradePwd) {
        showLoadingDialogWithResId(R.string.dlg_loading);
        presenter.retrieveTradePwd(tradePwd);
    }

}
