/*
 * Click handler that asks the special web view screen to step back; the debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoBackClickListener extends DebouncingOnClickListener {
    final SpecialWebViewActivity_ViewBinding binding;
    final SpecialWebViewActivity activity;

    GoBackClickListener(SpecialWebViewActivity_ViewBinding binding, SpecialWebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // What going back means is decided by the activity's goBack; this listener only forwards
        // the click.
        activity.goBack();
    }
}
