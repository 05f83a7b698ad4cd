/*
 * Forwards a tap on the bound view to the success activity's gotoRecommend. The debouncing base
 * class drops repeat taps in quick succession, so a double tap opens one screen.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GotoRecommendClickListener extends DebouncingOnClickListener {
  final PurchaseSuccessActivity_ViewBinding binding;
  final PurchaseSuccessActivity activity;

  GotoRecommendClickListener(PurchaseSuccessActivity_ViewBinding binding, PurchaseSuccessActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.gotoRecommend();
  }
}
