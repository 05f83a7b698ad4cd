/*
 * Click handler for the auto-purchase entry. The base class filters rapid repeat taps, and each
 * accepted tap calls gotoAutoPurchase, which logs an event and opens the auto-buy screen behind a
 * login check.
 */
package com.torlevio.debt.page.asset.official;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoPurchaseClickListener extends DebouncingOnClickListener {
    final OfficialAssetActivity_ViewBinding binding;
    final OfficialAssetActivity activity;

    AutoPurchaseClickListener(OfficialAssetActivity_ViewBinding binding, OfficialAssetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoAutoPurchase();
    }
}
