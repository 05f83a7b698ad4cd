package com.torlevio.debt.page.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 签到
 */
class CheckInClickListener extends DebouncingOnClickListener {

  final PersonalFragment_ViewBinding binding;

  final PersonalFragment fragment;

  CheckInClickListener(PersonalFragment_ViewBinding binding, PersonalFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Forwards the debounced tap to the fragment's checkIn, so rapid repeat taps do not call it
   * twice.
   */
  @Override public void doClick(View p0) {
   fragment.checkIn();
  }
}
