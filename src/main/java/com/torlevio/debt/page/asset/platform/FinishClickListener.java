/*
 * Click handler that closes the special web view screen; the debouncing base class drops rapid
 * repeat clicks before doClick runs.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
    final SpecialWebViewActivity_ViewBinding binding;
    final SpecialWebViewActivity activity;

    FinishClickListener(SpecialWebViewActivity_ViewBinding binding, SpecialWebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // All closing behaviour lives in the activity's finishActivity; this listener only
        // forwards the click.
        activity.finishActivity();
    }
}
