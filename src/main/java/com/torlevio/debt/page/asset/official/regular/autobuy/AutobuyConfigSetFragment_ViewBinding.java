/*
 * Binds the fragment's annotated view fields by looking up each id in the inflated source view and
 * casting it to the field's type, and clears them all on unbind. The constructor must run after
 * the layout is inflated, because findRequiredView throws when an id is missing, naming the quoted
 * field in the message. unbind works only once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class AutobuyConfigSetFragment_ViewBinding<T extends AutobuyConfigSetFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public AutobuyConfigSetFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBalanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount, "field 'mBalanceAmount'", TextView.class);
        target.mOneMonth = Utils.findRequiredViewAsType(source, R.id.one_month, "field 'mOneMonth'", CheckedTextView.class);
        target.mTwoMonth = Utils.findRequiredViewAsType(source, R.id.two_month, "field 'mTwoMonth'", CheckedTextView.class);
        target.mThreeMonth = Utils.findRequiredViewAsType(source, R.id.three_month, "field 'mThreeMonth'", CheckedTextView.class);
        target.mMaxPart = Utils.findRequiredViewAsType(source, R.id.max_part, "field 'mMaxPart'", RadioButton.class);
        target.mCustomPart = Utils.findRequiredViewAsType(source, R.id.custom_part, "field 'mCustomPart'", RadioButton.class);
        target.mNormalBorrow = Utils.findRequiredViewAsType(source, R.id.cb_debt_type_normal, "field 'mNormalBorrow'", CheckBox.class);
        target.mBrandBorrow = Utils.findRequiredViewAsType(source, R.id.cb_debt_type_brand, "field 'mBrandBorrow'", CheckBox.class);
        // mInvestAmountView and mSubmit are declared as plain View, so no cast type is requested.
        target.mInvestAmountView = Utils.findRequiredView(source, R.id.invest_part_per_view, "field 'mInvestAmountView'");
        target.mInvestAmount = Utils.findRequiredViewAsType(source, R.id.invest_part_per, "field 'mInvestAmount'", EditText.class);
        target.mReservedAmount = Utils.findRequiredViewAsType(source, R.id.leave_amount, "field 'mReservedAmount'", EditText.class);
        target.mTradePwd = Utils.findRequiredViewAsType(source, R.id.trade_pwd, "field 'mTradePwd'", EditText.class);
        target.mSubmit = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; the local copy lets the fields be cleared before
        // this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the fragment's references to views from the old hierarchy.
        target.mBalanceAmount = null;
        target.mOneMonth = null;
        target.mTwoMonth = null;
        target.mThreeMonth = null;
        target.mMaxPart = null;
        target.mCustomPart = null;
        target.mNormalBorrow = null;
        target.mBrandBorrow = null;
        target.mInvestAmountView = null;
        target.mInvestAmount = null;
        target.mReservedAmount = null;
        target.mTradePwd = null;
        target.mSubmit = null;

        this.target = null;
    }
}
