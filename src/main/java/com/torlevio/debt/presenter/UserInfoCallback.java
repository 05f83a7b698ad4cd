/*
 * Completes a user info fetch. The returned User is logged and saved to UserSession before code
 * 1285 is posted with it; a failure leaves the session as it was and posts 1286 with the error
 * message.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.session.UserSession;

class UserInfoCallback extends ApiCallback<User> {
    final UserPresenter owner;
    /**
     * Set by the caller: true routes both outcomes through broadcastMessage and false through
     * sendMessage, using the same codes either way.
     */
    final boolean notifyAll;

    UserInfoCallback(UserPresenter owner, boolean notifyAll) {
        this.owner = owner;
        this.notifyAll = notifyAll;
    }

    @Override
    public void onSuccess(User user) {
        this.owner.log.info("获取用户信息成功-->" + user.toString());
        UserSession.saveUser(user);
        if (this.notifyAll) {
            this.owner.broadcastMessage(1285, user);
        } else {
            this.owner.sendMessage(1285, user);
        }
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("获取用户信息失败-->" + apiError.toString());
        if (this.notifyAll) {
            this.owner.broadcastMessage(1286, apiError.message);
        } else {
            this.owner.sendMessage(1286, apiError.message);
        }
    }
}
