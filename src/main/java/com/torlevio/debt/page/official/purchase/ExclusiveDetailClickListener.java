/*
 * Debouncing click listener that forwards a tap on the exclusive quota row to openExclusiveDetail;
 * ButterKnife's base class drops rapid repeat clicks.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExclusiveDetailClickListener extends DebouncingOnClickListener {
  final BorrowPurchaseActivity_ViewBinding binding;
  final BorrowPurchaseActivity activity;

  ExclusiveDetailClickListener(BorrowPurchaseActivity_ViewBinding binding, BorrowPurchaseActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.openExclusiveDetail();
  }
}
