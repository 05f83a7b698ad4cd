/*
 * Forwards clicks on the fourth platform asset item to
 * FastInvestActivity.clickPlatformAssetItemFour, through ButterKnife's debouncing listener base,
 * which filters rapid repeated clicks.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AssetItemFourClickListener extends DebouncingOnClickListener {
  final FastInvestActivity_ViewBinding binding;
  final FastInvestActivity target;

  AssetItemFourClickListener(FastInvestActivity_ViewBinding binding, FastInvestActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.clickPlatformAssetItemFour();
  }
}
