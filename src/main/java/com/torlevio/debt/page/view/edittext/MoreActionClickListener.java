/*
 * Debounced click handler for the action label, set by CommonEditText_ViewBinding.
 */
package com.torlevio.debt.page.view.edittext;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActionClickListener extends DebouncingOnClickListener {
  final CommonEditText_ViewBinding binding;
  final CommonEditText owner;

  MoreActionClickListener(CommonEditText_ViewBinding binding, CommonEditText owner) {
    this.binding = binding;
    this.owner = owner;
  }

  @Override
  public void doClick(View view) {
    // Forwards to onMoreActionClicked, which throws if the owner has no listener.
    owner.onMoreActionClicked();
  }
}
