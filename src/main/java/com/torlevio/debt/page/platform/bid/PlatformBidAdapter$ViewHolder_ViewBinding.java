/*
 * Binds the eleven views of a bid row to the PlatformBidAdapter holder fields when the holder is
 * built, and nulls all of them on unbind. Each lookup checks both the id and the expected class. A
 * layout without one of these ids, or with a different view type under it, throws during binding
 * with the field name in the message.
 */
package com.torlevio.debt.page.platform.bid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PlatformBidAdapter$ViewHolder_ViewBinding<T extends PlatformBidAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformBidAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRateTV = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateTV'", TextView.class);
    target.mRateTextTV = Utils.findRequiredViewAsType(source, R.id.tv_rate_text, "field 'mRateTextTV'", TextView.class);
    target.mPeriodValueTV = Utils.findRequiredViewAsType(source, R.id.tv_period_value, "field 'mPeriodValueTV'", TextView.class);
    target.mPeriodUnitTV = Utils.findRequiredViewAsType(source, R.id.tv_period_unit, "field 'mPeriodUnitTV'", TextView.class);
    target.mCreditLevelTV = Utils.findRequiredViewAsType(source, R.id.tv_credit_level, "field 'mCreditLevelTV'", TextView.class);
    target.mAmountValueTV = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'mAmountValueTV'", TextView.class);
    target.mAmountUnitTV = Utils.findRequiredViewAsType(source, R.id.tv_amount_unit, "field 'mAmountUnitTV'", TextView.class);
    // Both image fields are looked up as ImageView, so any other view type under these ids fails
    // binding.
    target.mPlatformLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_platform_logo, "field 'mPlatformLogoIV'", ImageView.class);
    target.mDefaultDividerTV = Utils.findRequiredViewAsType(source, R.id.tv_default_divider, "field 'mDefaultDividerTV'", TextView.class);
    target.mMarketDescTV = Utils.findRequiredViewAsType(source, R.id.tv_bid_market_desc, "field 'mMarketDescTV'", TextView.class);
    target.mFastInvestIV = Utils.findRequiredViewAsType(source, R.id.iv_fast_invest, "field 'mFastInvestIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRateTV = null;
    target.mRateTextTV = null;
    target.mPeriodValueTV = null;
    target.mPeriodUnitTV = null;
    target.mCreditLevelTV = null;
    target.mAmountValueTV = null;
    target.mAmountUnitTV = null;
    target.mPlatformLogoIV = null;
    target.mDefaultDividerTV = null;
    target.mMarketDescTV = null;
    target.mFastInvestIV = null;

    // Dropping target releases the holder; this binding cannot be used again after this.
    this.target = null;
  }
}
