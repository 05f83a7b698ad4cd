/*
 * Wires the bid list screen's views by id. Each tab view is stored on the activity and also kept
 * here so its click listener can be removed later. The rate, period and filter tabs call
 * sortByRate, sortByPeriod and showFilterView. unbind nulls every bound field, detaches the three
 * listeners and drops the target, so any call after it throws.
 */
package com.torlevio.debt.page.platform.bid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class BidListActivity_ViewBinding<T extends BidListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the listener set on this view.
   */
  private View rateView;

  private View periodView;

  private View filterDetailView;

  @UiThread
  public BidListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so the screen fails at bind
    // time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.filter_rate_view, "field 'mRateView' and method 'sortByRate'");
    target.mRateView = view;
    rateView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still pending. A quick double tap therefore triggers one sort, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortByRate();
      }
    });
    target.mRateTextView = Utils.findRequiredViewAsType(source, R.id.rate_text, "field 'mRateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_period_view, "field 'mPeriodView' and method 'sortByPeriod'");
    target.mPeriodView = view;
    periodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortByPeriod();
      }
    });
    target.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.period_text, "field 'mPeriodTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_detail_view, "field 'mFilterView' and method 'showFilterView'");
    target.mFilterView = view;
    filterDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilterView();
      }
    });
    target.mFilterTextView = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterTextView'", TextView.class);
    target.llFilterEmpty = Utils.findRequiredViewAsType(source, R.id.ll_filter_empty, "field 'llFilterEmpty'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRateView = null;
    target.mRateTextView = null;
    target.mPeriodView = null;
    target.mPeriodTextView = null;
    target.mFilterView = null;
    target.mFilterTextView = null;
    target.llFilterEmpty = null;
    target.mDrawerLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    rateView.setOnClickListener(null);
    rateView = null;
    periodView.setOnClickListener(null);
    periodView = null;
    filterDetailView.setOnClickListener(null);
    filterDetailView = null;

    this.target = null;
  }
}
