/*
 * Connects each view field of the list row holder to its child view in an inflated row, and later
 * clears those fields again. The constructor looks up sixteen child views by id under the source
 * view and casts each one to the field's type. unbind sets the same sixteen fields back to null
 * and drops the held target. unbind therefore works once, and only after construction.
 */
package com.torlevio.debt.page.official.featured;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

/**
 * ButterKnife finds this class by name when ViewHolder calls ButterKnife.bind, and passes in the
 * holder and its row view.
 */
public class OfficialBorrowsAdapter$ViewHolder_ViewBinding<T extends OfficialBorrowsAdapter.ViewHolder> implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Every lookup is required, so a row layout that lacks one of these ids, or has it on a view
     * of another type, fails here rather than leaving a field null; the quoted text names the
     * field in that error.
     */
    @UiThread public OfficialBorrowsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mBorrowTagLL = Utils.findRequiredViewAsType(source, R.id.ll_borrow_tag, "field 'mBorrowTagLL'", LinearLayout.class);
        target.mTopViewRL = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'mTopViewRL'", RelativeLayout.class);
        target.mBorrowTagTV = Utils.findRequiredViewAsType(source, R.id.tv_borrow_tag, "field 'mBorrowTagTV'", TextView.class);
        target.mBorrowTagDescTV = Utils.findRequiredViewAsType(source, R.id.tv_borrow_tag_desc, "field 'mBorrowTagDescTV'", TextView.class);
        target.mBorrowMarketDescTV = Utils.findRequiredViewAsType(source, R.id.tv_borrow_market_desc, "field 'mBorrowMarketDescTV'", TextView.class);
        target.mRateTV = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateTV'", TextView.class);
        target.mRatePercentTV = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent, "field 'mRatePercentTV'", TextView.class);
        target.mPeriodValueTV = Utils.findRequiredViewAsType(source, R.id.tv_period_value, "field 'mPeriodValueTV'", TextView.class);
        target.mPeriodUnitTV = Utils.findRequiredViewAsType(source, R.id.tv_period_unit, "field 'mPeriodUnitTV'", TextView.class);
        target.mAmountValueTV = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'mAmountValueTV'", TextView.class);
        target.mAmountUnitTV = Utils.findRequiredViewAsType(source, R.id.tv_amount_unit, "field 'mAmountUnitTV'", TextView.class);
        target.mSoldOutTV = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'mSoldOutTV'", TextView.class);
        target.mRateTextTV = Utils.findRequiredViewAsType(source, R.id.tv_rate_text, "field 'mRateTextTV'", TextView.class);
        target.mPeriodTextTV = Utils.findRequiredViewAsType(source, R.id.tv_period_text, "field 'mPeriodTextTV'", TextView.class);
        target.mAmountTextTV = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'mAmountTextTV'", TextView.class);
        target.mDefaultDividerTV = Utils.findRequiredViewAsType(source, R.id.tv_default_divider, "field 'mDefaultDividerTV'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing, because the target was nulled
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBorrowTagLL = null;
        target.mTopViewRL = null;
        target.mBorrowTagTV = null;
        target.mBorrowTagDescTV = null;
        target.mBorrowMarketDescTV = null;
        target.mRateTV = null;
        target.mRatePercentTV = null;
        target.mPeriodValueTV = null;
        target.mPeriodUnitTV = null;
        target.mAmountValueTV = null;
        target.mAmountUnitTV = null;
        target.mSoldOutTV = null;
        target.mRateTextTV = null;
        target.mPeriodTextTV = null;
        target.mAmountTextTV = null;
        target.mDefaultDividerTV = null;

        // Clearing the target last makes the guard above fire on any later call.
        this.target = null;
    }
}
