/*
 * Forwards a debounced click on the next-step button of RegVerifyTelActivity to gotoNextStep,
 * which submits the phone, the SMS code, the invite code and the open id for registration.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextStepClickListener extends DebouncingOnClickListener {

    final RegVerifyTelActivity_ViewBinding binding;
    final RegVerifyTelActivity activity;

    NextStepClickListener(RegVerifyTelActivity_ViewBinding viewBinding,
            RegVerifyTelActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoNextStep();
    }
}
