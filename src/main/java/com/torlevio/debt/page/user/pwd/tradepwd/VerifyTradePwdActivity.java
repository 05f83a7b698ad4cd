/*
 * Verification step of the trade password change. The user types the current password, which is
 * checked by AccountService.verifyTradePwd. On success, the same text is passed on to
 * ModifyTradePwdActivity and this screen closes.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.library.base.manager.ServiceLocator;

public class VerifyTradePwdActivity extends AppBaseActivity {

    private AccountService presenter;
    @BindView(R.id.edt_old_trade_pwd)
    CommonEditTextLayout mOldTradePwd;

    /**
     * Kept as a field because the reply arrives later in handleMessage, which forwards this exact
     * text as the tradePwd extra.
     */
    private String oldTradePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_trade_pwd;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.modify_transaction_password);
    }

    @Override
    protected void initServices() {
        super.initServices();
        presenter = ServiceLocator.getService(AccountService.class);
    }

    @OnClick(R.id.confirm)
    public void verifyTradePassword() {
        oldTradePwd = mOldTradePwd.getText().toString();
        // Only an empty field is rejected locally. Any non-empty text, whatever its length, goes
        // to the check.
        if (TextUtils.isEmpty(oldTradePwd)) {
            showToast(R.string.old_trade_pwd_not_empty);
        } else {
            showLoadingDialogWithResId(R.string.dlg_loading);
            presenter.verifyTradePwd(oldTradePwd);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5657:
                dismissLoadingDialog();
                // The extra key must match what ModifyTradePwdActivity reads. Calling finish
                // removes this screen from the back stack, so pressing back on the modify screen
                // does not return here.
                Intent intent = new Intent(this, ModifyTradePwdActivity.class);
                intent.putExtra("tradePwd", oldTradePwd);
                startActivity(intent);
                finish();
                break;
            // On failure, the typed text stays in the field, and oldTradePwd keeps its value until
            // the next confirm click overwrites it.
            case 5658:
                dismissLoadingDialog();
                showErrorToast((String) msg.obj);
                break;
        }
    }

}
