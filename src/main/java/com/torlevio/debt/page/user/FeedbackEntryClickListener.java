/*
 * Click listener that PersonalCenterActivity_ViewBinding attaches to the rl_feedback view. Its
 * debouncing base suppresses rapid repeat clicks, and doClick calls
 * PersonalCenterActivity.gotoFeedBack.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackEntryClickListener extends DebouncingOnClickListener {

    final PersonalCenterActivity_ViewBinding binding;
    final PersonalCenterActivity activity;

    FeedbackEntryClickListener(PersonalCenterActivity_ViewBinding binding, PersonalCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.gotoFeedBack();
    }
}
