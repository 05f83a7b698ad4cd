/*
 * Binds VerifyTradePwdActivity's old password field and confirm button from a source view, and
 * undoes both in unbind. The constructor fails through Utils if either view id is missing. Unbind
 * clears the target field, detaches the click listener and drops references, so a second unbind
 * throws IllegalStateException.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class VerifyTradePwdActivity_ViewBinding<T extends VerifyTradePwdActivity> implements Unbinder {
    protected T target;

    private View confirmButton;

    @UiThread
    public VerifyTradePwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mOldTradePwd = Utils.findRequiredViewAsType(source, R.id.edt_old_trade_pwd, "field 'mOldTradePwd'", CommonEditTextLayout.class);
        confirmButton = Utils.findRequiredView(source, R.id.confirm, "method 'verifyTradePassword'"
        );
        // Clicks reach verifyTradePassword through VerifyClickListener, which debounces them.
        confirmButton.setOnClickListener(new VerifyClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mOldTradePwd = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        this.target = null;
    }
}
