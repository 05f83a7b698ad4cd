/*
 * Click listener that PersonalCenterActivity_ViewBinding attaches to the rl_receive_address view.
 * Its debouncing base suppresses rapid repeat clicks, and doClick calls
 * PersonalCenterActivity.editReceiveAddress.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReceiveAddressClickListener extends DebouncingOnClickListener {

    final PersonalCenterActivity_ViewBinding binding;
    final PersonalCenterActivity activity;

    ReceiveAddressClickListener(PersonalCenterActivity_ViewBinding binding, PersonalCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.editReceiveAddress();
    }
}
