/*
 * Connects a BindCardView to its inflated layout. Five text fields are looked up by type, the
 * verify-code label serves as both a field and a click target, and the bank row and the bind
 * button get listeners that call back into the view. unbind nulls every field, detaches all three
 * listeners and clears target, so it can run only once.
 */
package com.torlevio.debt.page.user.info.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

/**
 * Binds the bind-card form's fields and its three buttons. Each required lookup throws if the id is
 * absent or of another view type.
 */
public class BindCardView_ViewBinding<T extends BindCardView> implements Unbinder {
    /**
     * Non-null from the constructor until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * These three views are kept only so that unbind can detach their listeners.
     */
    private View bankView;
    private View getVerifyCodeView;
    private View bindView;

    @UiThread
    public BindCardView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.realnameText = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realnameText'", TextView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.bankNoInput = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNoInput'", EditText.class);
        target.telephoneInput = Utils.findRequiredViewAsType(source, R.id.edt_bank_reserved_telephone, "field 'telephoneInput'", EditText.class);
        target.verifyCodeInput = Utils.findRequiredViewAsType(source, R.id.verifycode, "field 'verifyCodeInput'", EditText.class);
        // One lookup serves both the getVerifyCodeTv field and its click handler, so the id is
        // resolved once.
        view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'getVerifyCodeTv' and method 'getVerifyCode'");
        // castView throws if the view found under this id is not a TextView.
        target.getVerifyCodeTv = Utils.castView(view, R.id.tv_get_verification_code, "field 'getVerifyCodeTv'", TextView.class);
        getVerifyCodeView = view;
        view.setOnClickListener(new BindCardVerifyCodeListener(this, target));
        view = Utils.findRequiredView(source, R.id.bank_view, "method 'chooseBank'");
        bankView = view;
        view.setOnClickListener(new BindCardChooseBankListener(this, target));
        view = Utils.findRequiredView(source, R.id.bank_bind, "method 'bindCard'");
        bindView = view;
        view.setOnClickListener(new BindCardSubmitListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.realnameText = null;
        target.bankName = null;
        target.bankNoInput = null;
        target.telephoneInput = null;
        target.verifyCodeInput = null;
        target.getVerifyCodeTv = null;

        // Detaching each listener drops its reference to this binding and to the form view.
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        bindView.setOnClickListener(null);
        bindView = null;

        // Cleared last, so a partly finished unbind never marks the bindings as cleared.
        this.target = null;
    }
}
