/*
 * Forwards a tap on the bound view to the success activity's gotoInvestRecord. The debouncing base
 * class drops repeat taps in quick succession, so a double tap opens one screen.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GotoInvestRecordClickListener extends DebouncingOnClickListener {
  final PurchaseSuccessActivity_ViewBinding binding;
  final PurchaseSuccessActivity activity;

  GotoInvestRecordClickListener(PurchaseSuccessActivity_ViewBinding binding, PurchaseSuccessActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.gotoInvestRecord();
  }
}
