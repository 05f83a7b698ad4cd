/*
 * Handles the result of the user fetch started by gotoRecharge, relaying it to the activity's
 * handler rather than acting on it here.
 */
package com.torlevio.debt.page.asset.official;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * Completes the recharge flow by posting to userInfoHandler; code 1 means success, code 2 failure.
 */
class RechargeInfoCallback extends ApiCallback<User> {
    final OfficialAssetActivity activity;

    RechargeInfoCallback(OfficialAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        // Saved before posting, so openRecharge, which runs when the handler processes code 1,
        // reads the updated card-binding state.
        UserSession.saveUser(user);
        activity.userInfoHandler.sendEmptyMessage(1);
    }

    @Override
    public void onError(ApiError error) {
        // Every error maps to this one code, and its details are dropped.
        activity.userInfoHandler.sendEmptyMessage(2);
    }
}
