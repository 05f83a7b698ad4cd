/*
 * Click handler for the recharge button. Debounced taps call gotoRecharge, which starts the user
 * fetch whose callback later decides which recharge screen opens.
 */
package com.torlevio.debt.page.asset.official;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {
    final OfficialAssetActivity_ViewBinding binding;
    final OfficialAssetActivity activity;

    RechargeClickListener(OfficialAssetActivity_ViewBinding binding, OfficialAssetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gotoRecharge();
    }
}
