/*
 * Sends a debounced tap to PersonalFragment.gotoInviteFriend; the fragment and its view binding
 * are captured once at construction and never reassigned.
 */
package com.torlevio.debt.page.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendClickListener extends DebouncingOnClickListener {
    final PersonalFragment_ViewBinding binding;
    final PersonalFragment fragment;

    InviteFriendClickListener(final PersonalFragment_ViewBinding personalFragment_ViewBinding, final PersonalFragment personalFragment) {
        this.binding = personalFragment_ViewBinding;
        this.fragment = personalFragment;
    }

    /**
     * Invoked by the base onClick, which skips repeated taps.
     */
    public void doClick(final View view) {
        this.fragment.gotoInviteFriend();
    }
}
