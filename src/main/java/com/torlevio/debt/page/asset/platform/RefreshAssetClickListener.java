/*
 * Forwards clicks on the refresh control to FastInvestActivity.refreshAssetInfo, through
 * ButterKnife's debouncing listener base, which filters rapid repeated clicks.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefreshAssetClickListener extends DebouncingOnClickListener {
  final FastInvestActivity_ViewBinding binding;
  final FastInvestActivity target;

  RefreshAssetClickListener(FastInvestActivity_ViewBinding binding, FastInvestActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.refreshAssetInfo();
  }
}
