package com.torlevio.debt.page.asset.platform;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on the fast-invest tips view to showFastInvestTips; debounced, so a quick double tap
 * calls it once.
 */
class FastInvestTipsClickListener extends DebouncingOnClickListener {
  final FastInvestActivity_ViewBinding binding;
  final FastInvestActivity target;

  FastInvestTipsClickListener(FastInvestActivity_ViewBinding binding, FastInvestActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.showFastInvestTips();
  }
}
