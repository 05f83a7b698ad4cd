/*
 * Debounced listener for the confirm button that calls the activity's verifyIdCard.
 * VerifyIdCardActivity_ViewBinding creates it and removes it from the button on unbind.
 */
package com.torlevio.debt.page.user.info.idcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyIdCardClickListener extends DebouncingOnClickListener {
    final VerifyIdCardActivity_ViewBinding binding;
    final VerifyIdCardActivity activity;

    VerifyIdCardClickListener(VerifyIdCardActivity_ViewBinding binding, VerifyIdCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.verifyIdCard();
    }
}
