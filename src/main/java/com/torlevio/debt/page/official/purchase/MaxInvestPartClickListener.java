/*
 * Forwards a tap on the bound view to the purchase activity's getMaxInvestPart. The debouncing
 * base class drops repeat taps in quick succession, so the action runs once per tap.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaxInvestPartClickListener extends DebouncingOnClickListener {
  final BorrowPurchaseActivity_ViewBinding binding;
  final BorrowPurchaseActivity activity;

  MaxInvestPartClickListener(BorrowPurchaseActivity_ViewBinding binding, BorrowPurchaseActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getMaxInvestPart();
  }
}
