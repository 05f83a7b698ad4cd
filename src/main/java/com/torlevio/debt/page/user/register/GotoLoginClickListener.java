/*
 * Forwards a debounced click on the login link to the activity's gotoLogin, which logs an event
 * and launches LoginActivity through Navigator.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GotoLoginClickListener extends DebouncingOnClickListener {

    final RegFetchVerifyCodeActivity_ViewBinding binding;
    final RegFetchVerifyCodeActivity activity;

    GotoLoginClickListener(RegFetchVerifyCodeActivity_ViewBinding viewBinding,
            RegFetchVerifyCodeActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    /**
     * Rapid repeat clicks are filtered by the debouncing base before this runs.
     */
    @Override
    public void doClick(View view) {
        activity.gotoLogin();
    }
}
