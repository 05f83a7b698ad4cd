/*
 * Debounced click handler that the login view binding installs on the back icon; a click runs the
 * login activity's cancel handling rather than finishing it directly.
 */
package com.torlevio.debt.page.user.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishLoginClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  FinishLoginClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.finishLoginActivity();
  }
}
