/*
 * Fills the eight view fields of a PlatformAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks up each view by id and type through findRequiredViewAsType and
 * writes it straight into the holder's package-visible fields. unbind nulls the same eight fields
 * and drops the target, and it may be called only once.
 */
package com.torlevio.debt.page.platform.plat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PlatformAdapter$ViewHolder_ViewBinding<T extends PlatformAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public PlatformAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    
    // The string passed with each lookup names the holder field being filled.
    target.mPlatformLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_platform_logo, "field 'mPlatformLogoIV'", ImageView.class);
    
    target.mLevelTV = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'mLevelTV'", TextView.class);

    target.mTagOneTV = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'mTagOneTV'", TextView.class);

    target.mTagTwoTV = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'mTagTwoTV'", TextView.class);
    
    target.mAvgRateTV = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mAvgRateTV'", TextView.class);

    target.mDealAmountValueTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_amount_value, "field 'mDealAmountValueTV'", TextView.class);

    target.mDefaultDividerTV = Utils.findRequiredViewAsType(source, R.id.tv_default_divider, "field 'mDefaultDividerTV'", TextView.class);
    
    target.mFastInvestIV = Utils.findRequiredViewAsType(source, R.id.iv_fast_invest, "field 'mFastInvestIV'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Throws on a second call, because the first call already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every field the constructor set, so the holder no longer refers to the row's views.
    target.mPlatformLogoIV = null;
    target.mLevelTV = null;
    target.mTagOneTV = null;
    target.mTagTwoTV = null;

    target.mAvgRateTV = null;
    target.mDealAmountValueTV = null;

    target.mDefaultDividerTV = null;

    target.mFastInvestIV = null;
  }
}
