/*
 * Receives the user refresh started by fetchUserInfo and reports it to the activity's
 * messageHandler as 3 on success or 4 on error.
 */
package com.torlevio.debt.page.official.purchase;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class UserInfoCallback extends ApiCallback<User> {
  final BorrowPurchaseActivity activity;

  UserInfoCallback(BorrowPurchaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(User user) {
    // Stores the user in the session before posting 3, so the fresh data is saved before the
    // resubmission check runs.
    UserSession.saveUser(user);
    activity.messageHandler.sendEmptyMessage(3);
  }

  @Override
  public void onError(ApiError error) {
    activity.messageHandler.sendEmptyMessage(4);
  }
}
