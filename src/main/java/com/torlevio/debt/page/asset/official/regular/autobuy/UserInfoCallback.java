/*
 * Receives the user fetched on submit. On success it stores the user in UserSession and then posts
 * message 1 to the fragment's handler; any API error posts message 2.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class UserInfoCallback extends ApiCallback<User> {
  final AutobuyConfigSetFragment fragment;

  UserInfoCallback(AutobuyConfigSetFragment autobuyConfigSetFragment) {
    this.fragment = autobuyConfigSetFragment;
  }

  @Override
  public void onSuccess(User user) {
    // Saved before posting so the session already holds the new user when the handler runs.
    UserSession.saveUser(user);
    fragment.handler.sendEmptyMessage(1);
  }

  @Override
  public void onError(ApiError error) {
    fragment.handler.sendEmptyMessage(2);
  }
}
