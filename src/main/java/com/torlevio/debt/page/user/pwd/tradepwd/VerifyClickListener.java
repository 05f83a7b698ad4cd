/*
 * Forwards a confirm-button click to VerifyTradePwdActivity.verifyTradePassword.
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyClickListener extends DebouncingOnClickListener {
    private final VerifyTradePwdActivity_ViewBinding binding;
    private final VerifyTradePwdActivity verifyTradePwdActivity;

    VerifyClickListener(VerifyTradePwdActivity_ViewBinding binding, VerifyTradePwdActivity verifyTradePwdActivity) {
        this.binding = binding;
        this.verifyTradePwdActivity = verifyTradePwdActivity;
    }

    @Override
    public void doClick(View view) {
        verifyTradePwdActivity.verifyTradePassword();
    }
}
