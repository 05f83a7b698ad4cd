/*
 * Completes UserPresenter.register. A successful response marks the session logged in and stores
 * the uid, the token, a Basic Authorization header value and the registering phone in AppConfig,
 * then broadcasts empty code 6145. A failure is logged and broadcast as 6146 with the error
 * message.
 */
package com.torlevio.debt.presenter;

import android.util.Base64;

import com.torlevio.debt.api.user.bean.UserRegisterBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.config.AppConfig;

class RegisterCallback extends ApiCallback<UserRegisterBean> {
    final UserPresenter owner;
    final String phone;

    RegisterCallback(UserPresenter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(UserRegisterBean result) {
        this.owner.log.info("用户注册成功-->" + result.toString());
        UserSession.setLoggedIn(true);
        AppConfig.put("user_id", result.uid);
        AppConfig.put("auth_key", result.token);
        // Flag 2 is Base64.NO_WRAP, which keeps the header value on one line; a null token is
        // encoded as the text null.
        AppConfig.put("Authorization", "Basic " + new String(Base64.encode((result.token + "").getBytes(), 2)));
        AppConfig.put("login_username", this.phone);
        this.owner.broadcastEmptyMessage(6145);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("用户注册失败-->" + apiError.toString());
        this.owner.broadcastMessage(6146, apiError.message);
    }
}
