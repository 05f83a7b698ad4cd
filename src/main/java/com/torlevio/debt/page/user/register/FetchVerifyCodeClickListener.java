/*
 * Forwards a debounced click on the fetch-code button to the activity's fetchVerifyCode, which
 * reads the phone and invite code and requests an SMS code without captcha values.
 */
package com.torlevio.debt.page.user.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FetchVerifyCodeClickListener extends DebouncingOnClickListener {

    final RegFetchVerifyCodeActivity_ViewBinding binding;
    final RegFetchVerifyCodeActivity activity;

    FetchVerifyCodeClickListener(RegFetchVerifyCodeActivity_ViewBinding viewBinding,
            RegFetchVerifyCodeActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.fetchVerifyCode();
    }
}
