/*
 * Wires VerifyIdCardActivity: it assigns the activity's two input layouts by id and attaches a
 * VerifyIdCardClickListener to the confirm button, so a tap calls verifyIdCard. unbind reverses
 * this by nulling the fields, detaching the listener and dropping the button, and it throws if
 * called a second time.
 */
package com.torlevio.debt.page.user.info.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class VerifyIdCardActivity_ViewBinding<T extends VerifyIdCardActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View confirmButton;

    @UiThread
    public VerifyIdCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.realnameLayout = Utils.findRequiredViewAsType(source, R.id.realname_layout, "field 'realnameLayout'", CommonEditTextLayout.class);
        target.idcardLayout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'idcardLayout'", CommonEditTextLayout.class);

        // The button is stored only in this binding, not on the target. The description string
        // names the bound method for the lookup's error message.
        confirmButton = Utils.findRequiredView(source, R.id.confirm_btn, "method 'verifyIdCard'");
        confirmButton.setOnClickListener(new VerifyIdCardClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.realnameLayout = null;
        target.idcardLayout = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;

        this.target = null;
    }
}
