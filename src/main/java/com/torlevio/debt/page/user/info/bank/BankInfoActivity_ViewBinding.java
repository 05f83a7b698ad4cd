/*
 * Connects a BankInfoActivity to its layout. The constructor fills the three label fields and
 * wires the contact button to ContactUsClickListener, and unbind undoes each of these steps.
 * unbind works only once, because it clears target and a second call throws.
 */
package com.torlevio.debt.page.user.info.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

/**
 * Binds the card info labels and the contact button. Each required lookup throws if the id is
 * absent or of another view type.
 */
public class BankInfoActivity_ViewBinding<T extends BankInfoActivity> implements Unbinder {
    /**
     * Non-null from the constructor until unbind; null marks the bindings as cleared.
     */
    protected T target;

    private View contactUsView;

    @UiThread
    public BankInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bankNameText = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankNameText'", TextView.class);
        target.bankNoText = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNoText'", TextView.class);
        target.realnameText = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realnameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contact_us, "method 'contactUs'");
        // Kept so unbind can detach the click listener.
        contactUsView = view;
        view.setOnClickListener(new ContactUsClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind stops here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bankNameText = null;
        target.bankNoText = null;
        target.realnameText = null;

        // Removing the listener drops its reference to this binding and to the activity.
        contactUsView.setOnClickListener(null);
        contactUsView = null;

        this.target = null;
    }
}
