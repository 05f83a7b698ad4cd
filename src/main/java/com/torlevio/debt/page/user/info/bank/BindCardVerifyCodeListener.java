/*
 * Click listener that forwards a tap to the view's getVerifyCode. The debouncing base class keeps
 * a rapid double tap from requesting twice.
 */
package com.torlevio.debt.page.user.info.bank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindCardVerifyCodeListener extends DebouncingOnClickListener {
    final BindCardView_ViewBinding binding;
    final BindCardView view;

    BindCardVerifyCodeListener(BindCardView_ViewBinding binding, BindCardView view) {
        this.binding = binding;
        this.view = view;
    }

    public void doClick(View clicked) {
        this.view.getVerifyCode();
    }
}
