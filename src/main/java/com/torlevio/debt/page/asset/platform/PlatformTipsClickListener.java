/*
 * Forwards clicks on the platform tips control to FastInvestActivity.clickPlatformTips, through
 * ButterKnife's debouncing listener base, which filters rapid repeated clicks.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlatformTipsClickListener extends DebouncingOnClickListener {
  final FastInvestActivity_ViewBinding binding;
  final FastInvestActivity target;

  PlatformTipsClickListener(FastInvestActivity_ViewBinding binding, FastInvestActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.clickPlatformTips();
  }
}
