/*
 * Carries Weixin platform info back to LoginActivity for its Weixin login.
 */
package com.torlevio.debt.page.user.auth;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class LoginUserInfoListener implements SocializeListeners.UMDataListener {
  final LoginActivity activity;

  LoginUserInfoListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onComplete(int status, Map<String, Object> info) {
    // Stored before handling so the not-bound message case can read the nickname and avatar; info
    // may be null here.
    activity.userInfo = info;
    activity.handleWeixinUserInfo(status, info);
  }
}
