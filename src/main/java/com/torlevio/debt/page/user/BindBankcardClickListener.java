/*
 * Click listener that PersonalCenterActivity_ViewBinding attaches to the rl_bankcard view. Its
 * ButterKnife debouncing base suppresses rapid repeat clicks, and doClick calls
 * PersonalCenterActivity.bindBankcard.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindBankcardClickListener extends DebouncingOnClickListener {

    final PersonalCenterActivity_ViewBinding binding;
    final PersonalCenterActivity activity;

    BindBankcardClickListener(PersonalCenterActivity_ViewBinding binding, PersonalCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.bindBankcard();
    }
}
