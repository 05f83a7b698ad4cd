/*
 * Click handler for the confirm button on the forgotten-password screen. After the debouncing base
 * class lets a click through, doClick calls FindLoginPwdActivity.findLoginPwd.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindLoginPwdClickListener extends DebouncingOnClickListener {
    final FindLoginPwdActivity_ViewBinding binding;
    final FindLoginPwdActivity activity;

    FindLoginPwdClickListener(FindLoginPwdActivity_ViewBinding binding, FindLoginPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.findLoginPwd();
    }
}
