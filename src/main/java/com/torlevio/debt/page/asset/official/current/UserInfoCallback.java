/*
 * Passes the user-info result to QueryUserInfoHandler. On success it saves the User to UserSession
 * before sending message 1, so the handler runs with the saved user; any error sends message 2.
 */
package com.torlevio.debt.page.asset.official.current;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 查询用户信息回调
 */
class UserInfoCallback extends ApiCallback<User> {

    final CurrentDepositActivity activity;

    UserInfoCallback(CurrentDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User data) {
        UserSession.saveUser(data);
        activity.userInfoHandler.sendEmptyMessage(1);
    }

    @Override
    public void onError(ApiError error) {
        activity.userInfoHandler.sendEmptyMessage(2);
    }
}
