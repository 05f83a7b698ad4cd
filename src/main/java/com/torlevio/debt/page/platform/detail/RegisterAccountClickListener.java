/*
 * A debounced click handler for the agree button. It calls registerAccount, which shows the
 * loading dialog and starts registration through the presenter. ButterKnife's
 * DebouncingOnClickListener drops quick repeat taps.
 */
package com.torlevio.debt.page.platform.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterAccountClickListener extends DebouncingOnClickListener {
    final PlatformRegisterActivity_ViewBinding binding;
    final PlatformRegisterActivity activity;

    RegisterAccountClickListener(PlatformRegisterActivity_ViewBinding binding, PlatformRegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.registerAccount();
    }
}
