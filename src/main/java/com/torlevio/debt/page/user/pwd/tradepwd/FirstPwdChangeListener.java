/*
 * Moves the flow to the confirmation step once the first grid input is complete. The password is
 * not stored here, because the confirm listener reads it back from tradePwdView.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.view.View;

import com.torlevio.debt.page.view.gridpasswordview.GridPasswordView;

class FirstPwdChangeListener implements GridPasswordView.OnPasswordChangedListener {
    private final BaseTradePwdActivity firstPwdView;

    FirstPwdChangeListener(BaseTradePwdActivity firstPwdView) {
        this.firstPwdView = firstPwdView;
    }

    @Override
    public void onInputFinish(String password) {
        firstPwdView.firstPwdView.setVisibility(View.INVISIBLE);
        firstPwdView.confirmPwdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(String psw) {
    }
}
