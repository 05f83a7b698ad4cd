/*
 * Click handler for the renew entry. The base class drops rapid repeat taps, and each accepted one
 * calls gotoAutoRenew, which logs an event and opens the renew list through the login check.
 */
package com.torlevio.debt.page.asset.official;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoRenewClickListener extends DebouncingOnClickListener {
    final OfficialAssetActivity_ViewBinding binding;
    final OfficialAssetActivity activity;

    AutoRenewClickListener(OfficialAssetActivity_ViewBinding binding, OfficialAssetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoAutoRenew();
    }
}
