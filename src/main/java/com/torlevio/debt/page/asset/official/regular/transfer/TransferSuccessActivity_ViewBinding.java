/*
 * Connects TransferSuccessActivity's annotated fields and its confirm button to views inside a
 * source view. The constructor assigns each required view to the target and fails if one is
 * absent, then wires the button to goBack through a GoBackClickListener. unbind reverses this: it
 * nulls the fields, removes the listener and drops the target.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class TransferSuccessActivity_ViewBinding<T extends TransferSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener installed on the confirm button.
     */
    private View goBackView;

    @UiThread
    public TransferSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTransferPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'mTransferPriceTV'", TextView.class);
        target.mTransferFeeTV = Utils.findRequiredViewAsType(source, R.id.tv_transfer_fee, "field 'mTransferFeeTV'", TextView.class);
        target.mTransferVipReducationFeeTV = Utils.findRequiredViewAsType(source, R.id.tv_transfer_vip_reducation_fee, "field 'mTransferVipReducationFeeTV'", TextView.class);
        target.mTransferVipReducationFeeLL = Utils.findRequiredViewAsType(source, R.id.ll_transfer_vip_reducation_fee, "field 'mTransferVipReducationFeeLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_determine, "method 'goBack'");
        goBackView = view;
        view.setOnClickListener(new GoBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTransferPriceTV = null;
        target.mTransferFeeTV = null;
        target.mTransferVipReducationFeeTV = null;
        target.mTransferVipReducationFeeLL = null;

        // Removing the listener releases the GoBackClickListener, which holds references to this
        // binding and to the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;

        this.target = null;
    }
}
