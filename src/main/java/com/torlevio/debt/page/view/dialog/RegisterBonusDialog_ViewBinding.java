/*
 * Connects a RegisterBonusDialog's bonus image and close views to its fields and click handling.
 * The constructor finds each view by id in source, fails if one is missing or not an ImageView,
 * assigns it to the target and attaches a listener built from this binding and the target. unbind
 * detaches both listeners, clears the fields and references, and throws on a second call.
 */
package com.torlevio.debt.page.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class RegisterBonusDialog_ViewBinding<T extends RegisterBonusDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove their click listeners.
     */
    private View view2131690233;
    private View view2131690234;

    @UiThread
    public RegisterBonusDialog_ViewBinding(final T target, View source) {
        this.target = target;

        view2131690233 = Utils.findRequiredView(source, R.id.iv_register_bonus,
                "field 'mRegisterBonusIV' and method 'gotoRegisterUI'");
        target.mRegisterBonusIV = Utils.castView(view2131690233, R.id.iv_register_bonus, "field 'mRegisterBonusIV'", ImageView.class);
        view2131690233.setOnClickListener(new RegisterBonusClickListener(this, target));
        view2131690234 = Utils.findRequiredView(source, R.id.iv_register_bonus_close, "field 'mCloseBTN' and method 'close'");
        target.mCloseBTN = Utils.castView(view2131690234, R.id.iv_register_bonus_close, "field 'mCloseBTN'", ImageView.class);
        view2131690234.setOnClickListener(new RegisterBonusCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of a successful unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRegisterBonusIV = null;
        target.mCloseBTN = null;

        view2131690233.setOnClickListener(null);
        view2131690233 = null;
        view2131690234.setOnClickListener(null);
        view2131690234 = null;

        this.target = null;
    }
}
