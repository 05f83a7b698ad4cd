/*
 * Shared base for the trade password screens: it finds two grid password inputs and their
 * containers, and wires each input to a listener. Finishing the first input swaps to the
 * confirmation container. Finishing the confirmation either resets both inputs on mismatch or
 * hands off to the subclass through onPasswordConfirmed.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.gridpasswordview.GridPasswordView;

public abstract class BaseTradePwdActivity extends AppBaseActivity {

    protected GridPasswordView tradePwdView;
    protected GridPasswordView confirmTradePwdView;
    protected View firstPwdView;
    protected View confirmPwdView;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        firstPwdView = findViewById(R.id.first_password_view);
        tradePwdView = (GridPasswordView) findViewById(R.id.trade_pwd);
        confirmPwdView = findViewById(R.id.confirm_passowrd_view);
        confirmTradePwdView = (GridPasswordView) findViewById(R.id.confirm_trade_pwd);
        // Both listeners keep this activity and read these fields later, so the views must be
        // found before the listeners are attached.
        tradePwdView.setOnPasswordChangedListener(new FirstPwdChangeListener(this));
        confirmTradePwdView.setOnPasswordChangedListener(new ConfirmPwdChangeListener(this));

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public abstract void onPasswordConfirmed(String tradePwd);

}
