/*
 * Click listener that PersonalCenterActivity_ViewBinding attaches to the rl_third_party_account
 * view. Its debouncing base suppresses rapid repeat clicks, and doClick calls
 * PersonalCenterActivity.manageThirdPartyAccount.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThirdPartyAccountClickListener extends DebouncingOnClickListener {

    final PersonalCenterActivity_ViewBinding binding;
    final PersonalCenterActivity activity;

    ThirdPartyAccountClickListener(PersonalCenterActivity_ViewBinding binding, PersonalCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.manageThirdPartyAccount();
    }
}
