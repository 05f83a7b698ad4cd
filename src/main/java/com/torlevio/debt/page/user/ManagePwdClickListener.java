/*
 * Click listener that PersonalCenterActivity_ViewBinding attaches to the rl_pwd_mgr view. Its
 * debouncing base suppresses rapid repeat clicks, and doClick calls
 * PersonalCenterActivity.managePwd.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManagePwdClickListener extends DebouncingOnClickListener {

    final PersonalCenterActivity_ViewBinding binding;
    final PersonalCenterActivity activity;

    ManagePwdClickListener(PersonalCenterActivity_ViewBinding binding, PersonalCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.managePwd();
    }
}
