/*
 * Click listener for the recharge-success screen: ButterKnife's debouncing base filters out rapid
 * repeat taps, and each accepted click is forwarded to the activity's goToMyAsset.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoToMyAssetListener extends DebouncingOnClickListener {
  final RechargeSuccessActivity_ViewBinding binding;
  final RechargeSuccessActivity activity;

  GoToMyAssetListener(RechargeSuccessActivity_ViewBinding rechargeSuccessActivity_ViewBinding, RechargeSuccessActivity activity) {
    this.binding = rechargeSuccessActivity_ViewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.goToMyAsset();
  }
}
