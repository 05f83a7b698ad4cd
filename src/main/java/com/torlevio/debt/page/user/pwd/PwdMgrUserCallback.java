/*
 * Receives the fetchUser result for PwdMgrActivity. Success stores the user in UserSession before
 * posting message 1, so openTradePwdPage reads the fresh data; any error posts message 2.
 */
package com.torlevio.debt.page.user.pwd;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class PwdMgrUserCallback extends ApiCallback<User> {

  final PwdMgrActivity activity;

  PwdMgrUserCallback(PwdMgrActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(User user) {
    UserSession.saveUser(user);
    activity.handler.sendEmptyMessage(1);
  }

  @Override
  public void onError(ApiError error) {
    activity.handler.sendEmptyMessage(2);
  }
}
