/*
 * Debouncing click listener that forwards taps on the repayment row to openRepaymentDetail; its
 * binding and activity are fixed at construction.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepaymentDetailClickListener extends DebouncingOnClickListener {
  final BorrowPurchaseActivity_ViewBinding binding;
  final BorrowPurchaseActivity activity;

  RepaymentDetailClickListener(BorrowPurchaseActivity_ViewBinding binding, BorrowPurchaseActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.openRepaymentDetail();
  }
}
