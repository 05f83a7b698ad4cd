/*
 * Handles a login reply: when built from an AppBaseActivity it dismisses that activity's loading
 * dialog on both success and error, and on success it stores the returned User through
 * UserSession.saveUser.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.page.base.ui.AppBaseActivity;

public class LoginCallback extends ApiCallback<User> {

    /**
     * Stays null when the context is not an AppBaseActivity; both handlers check it, so the
     * callback also works with other contexts.
     */
    private AppBaseActivity activity;

    public LoginCallback(Context context) {
        if (context instanceof AppBaseActivity)
            this.activity = (AppBaseActivity) context;
    }

    @Override
    public void onSuccess(User data) {
        if (activity != null)
            activity.dismissLoadingDialog();
        UserSession.saveUser(data);
    }

    @Override
    public void onError(ApiError apiError) {
        if (activity != null)
            activity.dismissLoadingDialog();
    }
}
