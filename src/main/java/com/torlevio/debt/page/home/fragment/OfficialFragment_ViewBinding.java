/*
 * Connects OfficialFragment's view fields and banner click to the inflated view, and later undoes
 * this. The constructor looks up each required view by id in source, checks its type, and stores
 * it on the target. It keeps the banner view so that unbind can detach its click listener. unbind
 * clears every field, removes the listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.torlevio.debt.page.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.torlevio.debt.R;
import com.torlevio.debt.page.view.scrollablelayout.ScrollableLayout;

public class OfficialFragment_ViewBinding<T extends OfficialFragment> implements Unbinder {
  protected T target;

  /**
   * Banner view kept only so unbind can remove the click listener set in the constructor.
   */
  private View view2131690272;

  @UiThread
  public OfficialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'indicator'", FixedIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.invest_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_top_banner, "field 'mTopBannerIV' and method 'gotoOfficialIntroduce'");
    target.mTopBannerIV = Utils.castView(view, R.id.iv_top_banner, "field 'mTopBannerIV'", ImageView.class);
    view2131690272 = view;
    // The listener gets the target so a click can call gotoOfficialIntroduce on it.
    view.setOnClickListener(new GotoOfficialIntroduceClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; repeating it is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.mViewPager = null;
    target.mScrollableLayout = null;
    target.mTopBannerIV = null;

    view2131690272.setOnClickListener(null);
    view2131690272 = null;

    this.target = null;
  }
}
