/*
 * Forwards a tap on the bound view to the purchase activity's purchaseBorrow. The debouncing base
 * class drops repeat taps in quick succession, so a double tap submits once.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PurchaseBorrowClickListener extends DebouncingOnClickListener {
  final BorrowPurchaseActivity_ViewBinding binding;
  final BorrowPurchaseActivity activity;

  PurchaseBorrowClickListener(BorrowPurchaseActivity_ViewBinding binding, BorrowPurchaseActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.purchaseBorrow();
  }
}
