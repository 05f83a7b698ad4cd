/*
 * Routes a click to RechargeModeSelectionActivity.nextStep; ButterKnife's debouncing base ignores
 * further debounced clicks until its posted re-enable runs on the main thread, so a double tap
 * calls it once.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextStepClickListener extends DebouncingOnClickListener {
    final RechargeModeSelectionActivity_ViewBinding binding;
    final RechargeModeSelectionActivity activity;

    NextStepClickListener(RechargeModeSelectionActivity_ViewBinding binding, RechargeModeSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.nextStep();
    }
}
