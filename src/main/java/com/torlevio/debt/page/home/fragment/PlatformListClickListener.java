/*
 * Sends a debounced tap to PlatformFragment.gotoPlatformList; the fragment and its view binding
 * are captured once at construction and never reassigned.
 */
package com.torlevio.debt.page.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlatformListClickListener extends DebouncingOnClickListener {
    final PlatformFragment_ViewBinding binding;
    final PlatformFragment fragment;

    PlatformListClickListener(final PlatformFragment_ViewBinding platformFragment_ViewBinding, final PlatformFragment platformFragment) {
        this.binding = platformFragment_ViewBinding;
        this.fragment = platformFragment;
    }

    /**
     * Invoked by the base onClick, which skips repeated taps.
     */
    public void doClick(final View view) {
        this.fragment.gotoPlatformList();
    }
}
