/*
 * Plain click listener on the guide's enter-account view that sends the user to the login screen
 * through the fragment.
 */
package com.torlevio.debt.page.user.auth;

import android.view.View;

class EnterAccountClickListener implements View.OnClickListener {
  final LoginGuideFragment fragment;

  EnterAccountClickListener(LoginGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.gotoLogin();
  }
}
