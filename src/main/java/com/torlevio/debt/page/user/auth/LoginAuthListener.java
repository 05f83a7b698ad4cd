/*
 * Receives the Weixin OAuth result for the login screen's Weixin login. Error and cancel each
 * close the loading dialog and show their own toast. Completion closes it and starts the user-info
 * fetch, the next step toward loginWeixin; onStart does nothing.
 */
package com.torlevio.debt.page.user.auth;

import android.os.Bundle;

import com.torlevio.debt.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginAuthListener implements SocializeListeners.UMAuthListener {
  final LoginActivity activity;

  LoginAuthListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(SHARE_MEDIA media) {

  }

  @Override
  public void onError(SocializeException e, SHARE_MEDIA media) {
    activity.showToastWithResId(R.string.oauth_failed);
    activity.dismissLoadingDialog();
  }

  @Override
  public void onComplete(Bundle bundle, SHARE_MEDIA media) {
    // Dismissed first because fetchWeixinUserInfo opens its own dialog.
    activity.dismissLoadingDialog();
    activity.fetchWeixinUserInfo();
  }

  @Override
  public void onCancel(SHARE_MEDIA media) {
    activity.dismissLoadingDialog();
    activity.showToastWithResId(R.string.oauth_cancel);
  }
}
