/*
 * Click handler for the transfer entry. The base class drops repeat taps, and each accepted one
 * calls gotoTransfer, which logs an event and opens the transfer screen behind the login check.
 */
package com.torlevio.debt.page.asset.official;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferClickListener extends DebouncingOnClickListener {
    final OfficialAssetActivity_ViewBinding binding;
    final OfficialAssetActivity activity;

    TransferClickListener(OfficialAssetActivity_ViewBinding binding, OfficialAssetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoTransfer();
    }
}
