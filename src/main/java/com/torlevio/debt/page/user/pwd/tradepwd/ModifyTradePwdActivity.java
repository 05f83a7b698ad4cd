/*
 * Final step of changing the trade password. It receives the old password passed in by the
 * verification screen, collects and confirms the new one through the base class, and sends both to
 * AccountService.modifyTradePwd.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.library.base.manager.ServiceLocator;

public class ModifyTradePwdActivity extends BaseTradePwdActivity {

    private AccountService presenter;
    private String oldTradePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_trade_pwd;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.modify_transaction_password);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // The key tradePwd must match the one VerifyTradePwdActivity uses when it launches this
        // screen.
        oldTradePwd = getIntent().getStringExtra("tradePwd");
    }

    @Override
    protected void initServices() {
        super.initServices();
        presenter = ServiceLocator.getService(AccountService.class);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 5659 and 5660 both close the loading dialog. 5659 toasts success and finishes,
        // while 5660 shows msg.obj as an error and keeps the screen open.
        switch (msg.what) {
            case 5659:
                dismissLoadingDialog();
                showToast(R.string.modify_trade_pwd_succeed);
                finish();
                break;
            case 5660:
                dismissLoadingDialog();
                showErrorToast((String) msg.obj);
                break;
        }
    }

    @Override
    public void onPasswordConfirmed(String tradePwd) {
        showLoadingDialogWithResId(R.string.dlg_loading);
        presenter.modifyTradePwd(oldTradePwd, tradePwd);
    }
}
