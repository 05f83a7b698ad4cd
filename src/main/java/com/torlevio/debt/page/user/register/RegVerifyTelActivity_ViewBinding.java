/*
 * Binds RegVerifyTelActivity's phone label, resend link, SMS code field and next-step button, and
 * attaches debounced listeners that call refetchVerifyCode and gotoNextStep. The two clickable
 * views are kept so unbind can detach them. unbind nulls the four activity fields, detaches and
 * drops the views, then clears target, so a second call throws IllegalStateException.
 */
package com.torlevio.debt.page.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class RegVerifyTelActivity_ViewBinding<T extends RegVerifyTelActivity>
        implements Unbinder {
    protected T target;

    private View refetchVerifyCodeView;

    private View nextStepView;

    @UiThread public RegVerifyTelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTelTV = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTelTV'",
                TextView.class);
        // The resend link is both a field and a click source, so one lookup serves the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_refetch_verify_code,
                "field 'mRefetchVerifyCodeTV' and method 'refetchVerifyCode'");
        target.mRefetchVerifyCodeTV = Utils.castView(view, R.id.tv_refetch_verify_code,
                "field 'mRefetchVerifyCodeTV'", TextView.class);
        refetchVerifyCodeView = view;
        view.setOnClickListener(new RefetchVerifyCodeClickListener(this, target));
        // Throws with the quoted description if the layout lacks this id or its type differs.
        target.mVerifyCodeEDT = Utils.findRequiredViewAsType(source, R.id.edt_verify_code,
                "field 'mVerifyCodeEDT'", CommonEditTextLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next_step,
                "field 'mNextStepBTN' and method 'gotoNextStep'");
        target.mNextStepBTN = Utils.castView(view, R.id.btn_next_step, "field 'mNextStepBTN'",
                Button.class);
        nextStepView = view;
        // Each listener gets this binding and the activity, and its doClick calls the activity
        // method.
        view.setOnClickListener(new NextStepClickListener(this, target));
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // Stops a repeated unbind from touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTelTV = null;
        target.mRefetchVerifyCodeTV = null;
        target.mVerifyCodeEDT = null;
        target.mNextStepBTN = null;

        // Detaching drops the listeners' references to the activity and this binding.
        refetchVerifyCodeView.setOnClickListener(null);
        refetchVerifyCodeView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;

        this.target = null;
    }
}
