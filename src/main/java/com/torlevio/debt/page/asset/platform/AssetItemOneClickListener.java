/*
 * Forwards clicks on the first platform asset item to
 * FastInvestActivity.clickPlatformAssetItemOne, through ButterKnife's debouncing listener base,
 * which filters rapid repeated clicks.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AssetItemOneClickListener extends DebouncingOnClickListener {
  final FastInvestActivity_ViewBinding binding;
  final FastInvestActivity target;

  AssetItemOneClickListener(FastInvestActivity_ViewBinding binding, FastInvestActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.clickPlatformAssetItemOne();
  }
}
