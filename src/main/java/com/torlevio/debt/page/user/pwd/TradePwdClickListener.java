/*
 * Forwards a click on the trade password row to PwdMgrActivity.manageTradePwd, while
 * DebouncingOnClickListener ignores further clicks until it re-enables itself.
 */
package com.torlevio.debt.page.user.pwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradePwdClickListener extends DebouncingOnClickListener {
  final PwdMgrActivity_ViewBinding binding;
  final PwdMgrActivity activity;

  TradePwdClickListener(PwdMgrActivity_ViewBinding binding, PwdMgrActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.manageTradePwd();
  }
}
