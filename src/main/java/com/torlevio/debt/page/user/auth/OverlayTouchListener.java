/*
 * Touch listener that the login guide fragment sets on its overlay view; returning true marks each
 * event as consumed, so the overlay never passes it on.
 */
package com.torlevio.debt.page.user.auth;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
  final LoginGuideFragment fragment;

  OverlayTouchListener(LoginGuideFragment fragment) {
    this.fragment = fragment;
  }

  // 拦截遮罩层上的所有触摸事件
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
