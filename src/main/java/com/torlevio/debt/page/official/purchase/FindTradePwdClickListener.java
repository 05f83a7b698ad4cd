/*
 * Forwards a tap on the bound view to the purchase activity's findTradePwd. The debouncing base
 * class drops repeat taps that come in quick succession, so one tap runs the action once.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindTradePwdClickListener extends DebouncingOnClickListener {
  final BorrowPurchaseActivity_ViewBinding binding;
  final BorrowPurchaseActivity activity;

  FindTradePwdClickListener(BorrowPurchaseActivity_ViewBinding binding, BorrowPurchaseActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.findTradePwd();
  }
}
