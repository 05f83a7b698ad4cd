/*
 * Forwards a debounced click on the finish button to RegSetPwdActivity.setPassword, which reads
 * the password, shows a loading dialog and sends it.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPwdClickListener extends DebouncingOnClickListener {

    final RegSetPwdActivity_ViewBinding binding;
    final RegSetPwdActivity activity;

    SetPwdClickListener(RegSetPwdActivity_ViewBinding viewBinding,
            RegSetPwdActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.setPassword();
    }
}
