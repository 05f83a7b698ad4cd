/*
 * Connects OfficialAssetActivity to its inflated layout. The constructor looks up seven views into
 * the activity's fields and attaches a debouncing click listener to each of eight clickable views;
 * unbind reverses all of it. Each listener gets both this binding and the activity and calls the
 * matching go-to method. The constructor needs the layout to exist already. unbind may be called
 * only once, because a second call throws.
 */
package com.torlevio.debt.page.asset.official;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.pulltorefresh.PtrCustomFrameLayout;

public class OfficialAssetActivity_ViewBinding<T extends OfficialAssetActivity>
        implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener, since the activity holds
     * no field for these views.
     */
    private View currentView;

    private View regularView;

    private View autoPurchaseView;

    private View renewView;

    private View transferView;

    private View capitalFlowView;

    private View rechargeView;

    private View withdrawView;

    @UiThread
    public OfficialAssetActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has another type, so a layout change fails at bind time instead of
        // later.
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPullToRefreshLayout'", PtrCustomFrameLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ptr_scrollview, "field 'mScrollView'", ScrollView.class);
        target.mTotalAssetTV = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'mTotalAssetTV'", TextView.class);
        target.mBalanceAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'mBalanceAmountTV'", TextView.class);
        target.mCurrentHoldAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_current_hold_amount, "field 'mCurrentHoldAmountTV'", TextView.class);
        target.mRegularAwaitAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_regular_await_amount, "field 'mRegularAwaitAmountTV'", TextView.class);
        target.mFrozenAssetTV = Utils.findRequiredViewAsType(source, R.id.tv_frozen_asset, "field 'mFrozenAssetTV'", TextView.class);
        // The quoted method name only appears in the exception message if the view is missing.
        currentView = Utils.findRequiredView(source, R.id.rl_current, "method 'gotoCurrent'");
        currentView.setOnClickListener(new CurrentClickListener(this, target));
        regularView = Utils.findRequiredView(source, R.id.rl_regular, "method 'gotoRegular'");
        regularView.setOnClickListener(new RegularClickListener(this, target));
        autoPurchaseView = Utils.findRequiredView(source, R.id.ll_auto_purchase, "method 'gotoAutoPurchase'");
        autoPurchaseView.setOnClickListener(new AutoPurchaseClickListener(this, target));
        renewView = Utils.findRequiredView(source, R.id.ll_renew, "method 'gotoAutoRenew'");
        renewView.setOnClickListener(new AutoRenewClickListener(this, target));
        transferView = Utils.findRequiredView(source, R.id.ll_transfer, "method 'gotoTransfer'");
        transferView.setOnClickListener(new TransferClickListener(this, target));
        capitalFlowView = Utils.findRequiredView(source, R.id.ll_capital_flow, "method 'gotoCapitalFlow'");
        capitalFlowView.setOnClickListener(new CapitalFlowClickListener(this, target));
        rechargeView = Utils.findRequiredView(source, R.id.btn_recharge, "method 'gotoRecharge'");
        rechargeView.setOnClickListener(new RechargeClickListener(this, target));
        withdrawView = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'gotoWithDraw'");
        withdrawView.setOnClickListener(new WithdrawClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading target into a local lets the check and the clearing use one value; a second
        // unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields drops its references to the view tree.
        target.mPullToRefreshLayout = null;
        target.mScrollView = null;
        target.mTotalAssetTV = null;
        target.mBalanceAmountTV = null;
        target.mCurrentHoldAmountTV = null;
        target.mRegularAwaitAmountTV = null;
        target.mFrozenAssetTV = null;

        // Removing each listener also drops that listener's references to this binding and the
        // activity.
        currentView.setOnClickListener(null);
        currentView = null;
        regularView.setOnClickListener(null);
        regularView = null;
        autoPurchaseView.setOnClickListener(null);
        autoPurchaseView = null;
        renewView.setOnClickListener(null);
        renewView = null;
        transferView.setOnClickListener(null);
        transferView = null;
        capitalFlowView.setOnClickListener(null);
        capitalFlowView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;

        // Cleared last, so the guard above fires on any later call.
        this.target = null;
    }
}
