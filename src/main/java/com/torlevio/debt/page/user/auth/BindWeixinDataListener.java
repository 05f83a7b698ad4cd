/*
 * Passes the Weixin platform user-info result for the bind flow back to the settings activity,
 * which binds the union id only on status 200 with a non-null map; both callbacks also log.
 */
package com.torlevio.debt.page.user.auth;

import com.torlevio.library.util.AppLog;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class BindWeixinDataListener  implements SocializeListeners.UMDataListener{
  final OAuthSettingActivity activity;

  BindWeixinDataListener(OAuthSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    AppLog.debug(OAuthSettingActivity.TAG, "getWeixinUserInfo onStart");
  }

  @Override
  public void onComplete(int status, Map<String, Object> info) {
    AppLog.debug(OAuthSettingActivity.TAG, "getWeixinUserInfo onComplete");
    activity.handleWeixinUserInfo(status, info);
  }
}
