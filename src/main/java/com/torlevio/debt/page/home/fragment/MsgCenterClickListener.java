/*
 * Sends a debounced tap to RecommendFragment.gotoMsgCenter; the fragment and its view binding are
 * captured once at construction and never reassigned.
 */
package com.torlevio.debt.page.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MsgCenterClickListener extends DebouncingOnClickListener {
    final RecommendFragment_ViewBinding binding;
    final RecommendFragment fragment;

    MsgCenterClickListener(final RecommendFragment_ViewBinding recommendFragment_ViewBinding, final RecommendFragment recommendFragment) {
        this.binding = recommendFragment_ViewBinding;
        this.fragment = recommendFragment;
    }

    /**
     * Invoked by the base onClick, which skips repeated taps.
     */
    public void doClick(final View view) {
        this.fragment.gotoMsgCenter();
    }
}
