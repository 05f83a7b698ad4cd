/*
 * Forwards a debounced click on the resend link to refetchVerifyCode, which requests a new SMS
 * code without captcha values; the countdown timer makes the link unclickable while it counts.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefetchVerifyCodeClickListener extends DebouncingOnClickListener {

    final RegVerifyTelActivity_ViewBinding binding;
    final RegVerifyTelActivity activity;

    RefetchVerifyCodeClickListener(RegVerifyTelActivity_ViewBinding viewBinding,
            RegVerifyTelActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.refetchVerifyCode();
    }
}
