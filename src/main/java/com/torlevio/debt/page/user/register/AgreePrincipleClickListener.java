/*
 * Forwards a debounced click on the agreement link to the activity's showAgreePrinciple, which
 * logs an event and opens the agreement page through Navigator with a localized title.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgreePrincipleClickListener extends DebouncingOnClickListener {

    final RegFetchVerifyCodeActivity_ViewBinding binding;
    final RegFetchVerifyCodeActivity activity;

    AgreePrincipleClickListener(RegFetchVerifyCodeActivity_ViewBinding viewBinding,
            RegFetchVerifyCodeActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    /**
     * Runs only for clicks that the debouncing base lets through, so rapid repeat taps open the
     * page once.
     */
    @Override
    public void doClick(View view) {
        activity.showAgreePrinciple();
    }
}
