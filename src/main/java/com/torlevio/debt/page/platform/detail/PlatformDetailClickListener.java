/*
 * A debounced click handler for the view-details link on the register screen. It calls
 * gotoPlatformDetail, which logs a disagree event and opens the platform's detail page in a web
 * view.
 */
package com.torlevio.debt.page.platform.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlatformDetailClickListener extends DebouncingOnClickListener {
    final PlatformRegisterActivity_ViewBinding binding;
    final PlatformRegisterActivity activity;

    PlatformDetailClickListener(PlatformRegisterActivity_ViewBinding binding, PlatformRegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoPlatformDetail();
    }
}
