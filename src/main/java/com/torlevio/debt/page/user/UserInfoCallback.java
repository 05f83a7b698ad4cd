/*
 * Result callback for PersonalCenterActivity.verifyIDCard. Each outcome first runs the
 * LoginCallback base handling, then posts an empty message to the activity's handler: 1 on success
 * and 2 on error, which PersonalCenterHandler acts on.
 */
package com.torlevio.debt.page.user;

import android.content.Context;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.presenter.LoginCallback;

class UserInfoCallback extends LoginCallback {

    final PersonalCenterActivity activity;

    UserInfoCallback(PersonalCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        super.onSuccess(user);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        activity.handler.sendEmptyMessage(2);
    }
}
