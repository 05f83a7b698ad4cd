/*
 * Click handler for the verification-code view. ButterKnife's debouncing base class filters out
 * repeat clicks, then doClick forwards the click to FindLoginPwdActivity.fetchVerifyCode.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FetchVerifyCodeClickListener extends DebouncingOnClickListener {
    final FindLoginPwdActivity_ViewBinding binding;
    final FindLoginPwdActivity activity;

    FetchVerifyCodeClickListener(FindLoginPwdActivity_ViewBinding binding, FindLoginPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The phone-number check and the SMS request both happen in the activity.
        activity.fetchVerifyCode();
    }
}
