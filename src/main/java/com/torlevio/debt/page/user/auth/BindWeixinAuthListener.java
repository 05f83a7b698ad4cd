/*
 * Receives the Weixin OAuth result for the settings screen's bind flow. Errors and cancellations
 * close the loading dialog and show a toast. Completion closes the dialog and moves on to fetching
 * the Weixin user info, which leads to the bind request.
 */
package com.torlevio.debt.page.user.auth;

import android.os.Bundle;

import com.torlevio.debt.R;
import com.torlevio.library.util.AppLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class BindWeixinAuthListener implements SocializeListeners.UMAuthListener {
  final OAuthSettingActivity activity;

  BindWeixinAuthListener(OAuthSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(SHARE_MEDIA media) {
    AppLog.debug(OAuthSettingActivity.TAG, "bind Weixin onStart : " + media);
  }

  @Override
  public void onError(SocializeException e, SHARE_MEDIA media) {
    activity.showToastWithResId(R.string.oauth_failed);
    activity.dismissLoadingDialog();
    AppLog.debug(OAuthSettingActivity.TAG, "bind Weixin onError:" + e.getMessage());
  }

  @Override
  public void onComplete(Bundle bundle, SHARE_MEDIA media) {
    AppLog.debug(OAuthSettingActivity.TAG, "bind Weixin onComplete, platform:" + media);
    activity.dismissLoadingDialog();
    // The dialog is dismissed first because fetchWeixinUserInfo opens its own dialog for the next
    // step.
    activity.fetchWeixinUserInfo();
  }

  @Override
  public void onCancel(SHARE_MEDIA media) {
    activity.dismissLoadingDialog();
    activity.showToastWithResId(R.string.oauth_cancel);
  }
}
