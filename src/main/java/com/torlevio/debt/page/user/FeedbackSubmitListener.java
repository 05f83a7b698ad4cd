/*
 * Click listener that FeedbackActivity_ViewBinding attaches to the feedback_btn view. Its
 * debouncing base suppresses rapid repeat clicks, and doClick calls FeedbackActivity.feedback.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackSubmitListener extends DebouncingOnClickListener {

    final FeedbackActivity_ViewBinding binding;
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.feedback();
    }
}
