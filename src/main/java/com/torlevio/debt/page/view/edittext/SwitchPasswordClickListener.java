/*
 * Debounced click handler for the password toggle, set by CommonEditText_ViewBinding.
 */
package com.torlevio.debt.page.view.edittext;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchPasswordClickListener extends DebouncingOnClickListener {
  final CommonEditText_ViewBinding binding;
  final CommonEditText owner;

  SwitchPasswordClickListener(CommonEditText_ViewBinding binding, CommonEditText owner) {
    this.binding = binding;
    this.owner = owner;
  }

  @Override
  public void doClick(View view) {
    // Forwards to switchPasswordVisibility, which does nothing while the toggle icon is GONE.
    owner.switchPasswordVisibility();
  }
}
