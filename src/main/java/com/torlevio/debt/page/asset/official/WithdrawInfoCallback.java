/*
 * Handles the result of the user fetch started by gotoWithDraw, relaying it to the activity's
 * handler instead of opening screens itself.
 */
package com.torlevio.debt.page.asset.official;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * Completes the withdraw flow by posting to userInfoHandler; code 3 means success, code 4 failure.
 */
class WithdrawInfoCallback extends ApiCallback<User> {
    final OfficialAssetActivity activity;

    WithdrawInfoCallback(OfficialAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        // Saved before posting, so openWithdraw, which runs when the handler processes code 3,
        // sees the refreshed user in UserSession.
        UserSession.saveUser(user);
        activity.userInfoHandler.sendEmptyMessage(3);
    }

    @Override
    public void onError(ApiError error) {
        // Every error maps to this one code, and its details are dropped.
        activity.userInfoHandler.sendEmptyMessage(4);
    }
}
