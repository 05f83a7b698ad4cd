/*
 * Attaches RechargeSuccessActivity's three labels and its back and my-asset buttons to the
 * layout's views, and detaches them in unbind. Each clicked view is kept in a field so its
 * listener can be removed later. A null target marks a binding already cleared, so calling unbind
 * a second time throws.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

/**
 * Binds the recharge result labels and the two buttons. Each required lookup throws if the id is
 * absent or of another view type.
 */
public class RechargeSuccessActivity_ViewBinding<T extends RechargeSuccessActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View goToMyAssetView;

    @UiThread
    public RechargeSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bankNameView = Utils.findRequiredViewAsType(source, R.id.recharge_bankname, "field 'bankNameView'", TextView.class);
        target.bankNoView = Utils.findRequiredViewAsType(source, R.id.recharge_bankno, "field 'bankNoView'", TextView.class);
        target.amountView = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'amountView'", TextView.class);
        // The quoted method name appears only in the exception message when btn_back is missing.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'toBackUI'");
        backView = view;
        view.setOnClickListener(new ToBackUiListener(this, target));
        view = Utils.findRequiredView(source, R.id.go_to_my_asset, "method 'goToMyAsset'");
        goToMyAssetView = view;
        view.setOnClickListener(new GoToMyAssetListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the labels so the activity keeps no views after unbind.
        target.bankNameView = null;
        target.bankNoView = null;
        target.amountView = null;

        // The listeners were built with this binding and the target, so clearing them stops the
        // buttons from referring to either.
        backView.setOnClickListener(null);
        backView = null;
        goToMyAssetView.setOnClickListener(null);
        goToMyAssetView = null;

        this.target = null;
    }
}
