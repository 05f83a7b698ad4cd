/*
 * Click handler for the capital flow entry. Debounced taps are forwarded to gotoCapitalFlow, which
 * logs an event and then opens the capital flow screen through the login-gated navigator.
 */
package com.torlevio.debt.page.asset.official;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CapitalFlowClickListener extends DebouncingOnClickListener {
    final OfficialAssetActivity_ViewBinding binding;
    final OfficialAssetActivity activity;

    CapitalFlowClickListener(OfficialAssetActivity_ViewBinding binding, OfficialAssetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoCapitalFlow();
    }
}
