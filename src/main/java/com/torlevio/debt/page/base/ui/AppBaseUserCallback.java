/*
 * Completes requestUserInfo for an AppBaseActivity by turning the network result into a handler
 * message. On success the user is stored in UserSession before code 1 is posted, so
 * onUserInfoLoaded runs after the save call has returned; on error, code 2 is posted.
 */
package com.torlevio.debt.page.base.ui;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.session.UserSession;

class AppBaseUserCallback extends ApiCallback<User> {

    final AppBaseActivity activity;

    AppBaseUserCallback(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User data) {
        UserSession.saveUser(data);
        ((AppBaseActivity) activity).handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(ApiError error) {
        ((AppBaseActivity) activity).handler.sendEmptyMessage(2);
    }
}
