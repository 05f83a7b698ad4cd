/*
 * ButterKnife view binding for FeedbackActivity. The constructor writes the three @BindView fields
 * from the inflated layout and attaches a FeedbackSubmitListener to the button; unbind reverses
 * both. findRequiredView throws if an id is missing from the layout.
 */
package com.torlevio.debt.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    private View feedbackBtnView;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mContentET = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContentET'", EditText.class);
        target.mLeftNumberTV = Utils.findRequiredViewAsType(source, R.id.feedback_left_text_number, "field 'mLeftNumberTV'", TextView.class);
        // One lookup serves both the mFeedbackBtn field and the click handler. The view is kept so
        // that unbind can detach the listener from it.
        view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'feedback'");
        target.mFeedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'mFeedbackBtn'", Button.class);
        feedbackBtnView = view;
        view.setOnClickListener(new FeedbackSubmitListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentET = null;
        target.mLeftNumberTV = null;
        target.mFeedbackBtn = null;

        feedbackBtnView.setOnClickListener(null);
        feedbackBtnView = null;

        this.target = null;
    }
}
