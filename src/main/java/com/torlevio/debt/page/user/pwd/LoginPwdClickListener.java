/*
 * Forwards a click on the login password row to PwdMgrActivity.manageLoginPwd, while
 * DebouncingOnClickListener ignores further clicks until it re-enables itself.
 */
package com.torlevio.debt.page.user.pwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginPwdClickListener extends DebouncingOnClickListener {
  final PwdMgrActivity_ViewBinding binding;
  final PwdMgrActivity activity;

  LoginPwdClickListener(PwdMgrActivity_ViewBinding binding, PwdMgrActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.manageLoginPwd();
  }
}
