/*
 * Attaches click listeners to the register-success image and close views of a
 * RegisterSuccessDialog, and the constructor fails if either view is missing from source. No
 * fields are assigned on the target, so unbind only detaches the two listeners and clears
 * references; a second unbind throws IllegalStateException.
 */
package com.torlevio.debt.page.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class RegisterSuccessDialog_ViewBinding<T extends RegisterSuccessDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View view2131689767;
    private View view2131690235;

    @UiThread
    public RegisterSuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        view2131689767 = Utils.findRequiredView(source, R.id.iv_register_success, "method 'gotoInvestUI'");
        view2131689767.setOnClickListener(new RegisterSuccessClickListener(this, target));
        view2131690235 = Utils.findRequiredView(source, R.id.iv_register_success_close, "method 'close'");
        view2131690235.setOnClickListener(new RegisterSuccessCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        view2131689767.setOnClickListener(null);
        view2131689767 = null;
        view2131690235.setOnClickListener(null);
        view2131690235 = null;

        this.target = null;
    }
}
