/*
 * Forwards a tap on the bound view to the success activity's gotoOfficialAsset. The debouncing
 * base class drops repeat taps in quick succession, so the navigation runs once per tap.
 */
package com.torlevio.debt.page.official.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GotoOfficialAssetClickListener extends DebouncingOnClickListener {
  final PurchaseSuccessActivity_ViewBinding binding;
  final PurchaseSuccessActivity activity;

  GotoOfficialAssetClickListener(PurchaseSuccessActivity_ViewBinding binding, PurchaseSuccessActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.gotoOfficialAsset();
  }
}
