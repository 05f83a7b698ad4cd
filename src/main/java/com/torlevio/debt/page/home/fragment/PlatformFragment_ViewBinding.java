/*
 * Connects a PlatformFragment to its layout. The constructor fills the four view fields the
 * fragment declares with @BindView and attaches click listeners to five views; unbind undoes both.
 * The constructor takes the fragment's inflated root as source. unbind may run only once, since a
 * second call finds target null and throws.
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

public class PlatformFragment_ViewBinding<T extends PlatformFragment> implements Unbinder {
  protected T target;

  /**
   * Click-target views kept only so unbind can remove their listeners.
   */
  private View topBannerView;

  private View bidView;

  private View platformView;

  private View noviceView;

  private View activityView;

  @UiThread
  public PlatformFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'indicator'", FixedIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.invest_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    // The banner is both a field and a click target. It is found as a View, cast to ImageView for
    // mTopBannerIV, and given its listener uncast.
    view = Utils.findRequiredView(source, R.id.iv_top_banner, "field 'mTopBannerIV' and method 'gotoPlatformIntroduce'");
    target.mTopBannerIV = Utils.castView(view, R.id.iv_top_banner, "field 'mTopBannerIV'", ImageView.class);
    topBannerView = view;
    view.setOnClickListener(new PlatformIntroduceClickListener(this, target));
    // The four shortcut rows are click targets only and are never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_bid, "method 'gotoBidList'");
    bidView = view;
    view.setOnClickListener(new BidListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_platform, "method 'gotoPlatformList'");
    platformView = view;
    view.setOnClickListener(new PlatformListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_novice, "method 'gotoNoviceList'");
    noviceView = view;
    view.setOnClickListener(new NoviceListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'gotoActivity'");
    activityView = view;
    view.setOnClickListener(new ActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A successful unbind ends by nulling target, so calling it again stops here instead of
    // touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.mViewPager = null;
    target.mScrollableLayout = null;
    target.mTopBannerIV = null;

    // Listeners are detached before their references are dropped, so a view that outlives this
    // binding stops calling into the fragment.
    topBannerView.setOnClickListener(null);
    topBannerView = null;
    bidView.setOnClickListener(null);
    bidView = null;
    platformView.setOnClickListener(null);
    platformView = null;
    noviceView.setOnClickListener(null);
    noviceView = null;
    activityView.setOnClickListener(null);
    activityView = null;

    this.target = null;
  }
}
