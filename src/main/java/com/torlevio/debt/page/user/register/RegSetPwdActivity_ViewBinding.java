/*
 * Binds RegSetPwdActivity's finish button and password field, attaching a debounced listener that
 * calls setPassword. unbind nulls both fields, detaches the listener and finally clears target, so
 * a second unbind throws IllegalStateException.
 */
package com.torlevio.debt.page.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class RegSetPwdActivity_ViewBinding<T extends RegSetPwdActivity>
        implements Unbinder {
    protected T target;

    private View finishRegisterView;

    @UiThread public RegSetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up as a View first so one instance is both the typed field and the click source.
        view = Utils.findRequiredView(source, R.id.btn_finish_register,
                "field 'mFinishRegisterBTN' and method 'setPassword'");
        target.mFinishRegisterBTN = Utils.castView(view, R.id.btn_finish_register,
                "field 'mFinishRegisterBTN'", Button.class);
        finishRegisterView = view;
        view.setOnClickListener(new SetPwdClickListener(this, target));
        target.mPwdEDT = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mPwdEDT'",
                CommonEditTextLayout.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // target is the bound marker and is cleared last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFinishRegisterBTN = null;
        target.mPwdEDT = null;

        // Detaching drops the listener's references to the activity and the binding.
        finishRegisterView.setOnClickListener(null);
        finishRegisterView = null;

        this.target = null;
    }
}
