/*
 * Wires an AccountAssetAdapter.ViewHolder's five view fields to views found by id in a row layout,
 * and can clear them again. The constructor fills the fields, and unbind nulls them and detaches
 * the holder.
 */
package com.torlevio.debt.page.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class AccountAssetAdapter$ViewHolder_ViewBinding<T extends AccountAssetAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses it to tell whether it has already run.
   */
  protected T target;

  @UiThread
  public AccountAssetAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not an
    // ImageView. The quoted field name is used in that error message.
    target.mFastInvestIV = Utils.findRequiredViewAsType(source, R.id.iv_fast_invest, "field 'mFastInvestIV'", ImageView.class);
    target.mPlatformLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_platform_logo, "field 'mPlatformLogoIV'", ImageView.class);
    target.mTotalAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTotalAmountTV'", TextView.class);
    target.mBalanceAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'mBalanceAmountTV'", TextView.class);
    target.mDefaultDividerTV = Utils.findRequiredViewAsType(source, R.id.tv_default_divider, "field 'mDefaultDividerTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFastInvestIV = null;
    target.mPlatformLogoIV = null;
    target.mTotalAmountTV = null;
    target.mBalanceAmountTV = null;
    target.mDefaultDividerTV = null;

    // Clearing the reference makes any later unbind throw, and the holder is no longer kept by
    // this object.
    this.target = null;
  }
}
