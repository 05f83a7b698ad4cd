/*
 * Forwards a debounced click on the invite-code row to setInviteCodeAreaVisibility, which flips
 * the invite-code field between shown and gone and swaps the row's icon to match.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeToggleClickListener extends DebouncingOnClickListener {

    final RegFetchVerifyCodeActivity_ViewBinding binding;
    final RegFetchVerifyCodeActivity activity;

    InviteCodeToggleClickListener(RegFetchVerifyCodeActivity_ViewBinding viewBinding,
            RegFetchVerifyCodeActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.setInviteCodeAreaVisibility();
    }
}
