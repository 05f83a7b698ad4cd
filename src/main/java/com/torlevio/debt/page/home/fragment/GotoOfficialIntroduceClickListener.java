package com.torlevio.debt.page.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to OfficialFragment.gotoOfficialIntroduce; the binding is only
 * stored.
 */
class GotoOfficialIntroduceClickListener extends DebouncingOnClickListener {

  final OfficialFragment_ViewBinding binding;

  final OfficialFragment fragment;

  GotoOfficialIntroduceClickListener(OfficialFragment_ViewBinding binding, OfficialFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.gotoOfficialIntroduce();
  }
}
