package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps to openPlatformDetail; debounced, so a rapid second tap is dropped instead of opening
 * it twice.
 */
class PlatformDetailClickListener extends DebouncingOnClickListener {
  final FastInvestActivity_ViewBinding binding;
  final FastInvestActivity target;

  PlatformDetailClickListener(FastInvestActivity_ViewBinding binding, FastInvestActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.openPlatformDetail();
  }
}
