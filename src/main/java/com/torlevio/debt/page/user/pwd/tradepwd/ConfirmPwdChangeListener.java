/*
 * Handles completion of the confirmation input by comparing it with the first input held by the
 * owning activity.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.text.TextUtils;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.gridpasswordview.GridPasswordView;

class ConfirmPwdChangeListener implements GridPasswordView.OnPasswordChangedListener {
    private final BaseTradePwdActivity confirmPwdActivity;

    ConfirmPwdChangeListener(BaseTradePwdActivity confirmPwdActivity) {
        this.confirmPwdActivity = confirmPwdActivity;
    }

    @Override
    public void onInputFinish(String psw) {
        String tradePwd = confirmPwdActivity.tradePwdView.getPassWord();
        String confirmPwd = confirmPwdActivity.confirmTradePwdView.getPassWord();
        // On mismatch, both inputs are cleared and the first container is shown again, so the user
        // re-enters both values from the start. The toast is shown before the views reset.
        if (!TextUtils.isEmpty(confirmPwd) && !confirmPwd.equals(tradePwd)) {
            confirmPwdActivity.showToast(R.string.confirm_number_trade_pwd_not_equal);
            confirmPwdActivity.confirmTradePwdView.clearPassword();
            confirmPwdActivity.confirmPwdView.setVisibility(View.INVISIBLE);
            confirmPwdActivity.firstPwdView.setVisibility(View.VISIBLE);
            confirmPwdActivity.tradePwdView.clearPassword();
        } else {
            // The value passed to the subclass is the text delivered by the input view, not the
            // value read from tradePwdView.
            confirmPwdActivity.onPasswordConfirmed(psw);
        }
    }

    @Override
    public void onTextChanged(String psw) {
    }
}
