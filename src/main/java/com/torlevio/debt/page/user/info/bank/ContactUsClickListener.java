/*
 * Click listener that forwards a tap to BankInfoActivity.contactUs. The debouncing base class
 * suppresses rapid repeat taps on the contact entry.
 */
package com.torlevio.debt.page.user.info.bank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactUsClickListener extends DebouncingOnClickListener {
    final BankInfoActivity_ViewBinding binding;
    final BankInfoActivity activity;

    ContactUsClickListener(BankInfoActivity_ViewBinding binding, BankInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.contactUs();
    }
}
