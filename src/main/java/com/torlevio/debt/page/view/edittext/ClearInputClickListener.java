/*
 * Debounced click handler for the clear icon, set by CommonEditText_ViewBinding; a click empties
 * the field through CommonEditText.clearInputText.
 */
package com.torlevio.debt.page.view.edittext;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearInputClickListener extends DebouncingOnClickListener {
  final CommonEditText_ViewBinding binding;
  final CommonEditText owner;

  ClearInputClickListener(CommonEditText_ViewBinding binding, CommonEditText owner) {
    this.binding = binding;
    this.owner = owner;
  }

  @Override
  public void doClick(View view) {
    owner.clearInputText();
  }
}
