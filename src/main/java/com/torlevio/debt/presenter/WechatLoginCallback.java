/*
 * Finishes a login. On success it marks the session logged in, stores the auth key, a ready-made
 * Basic Authorization value and the user fields in AppConfig, and only then posts the login bean
 * as 8965. On failure it posts the error text as 8966.
 */
package com.torlevio.debt.presenter;

import android.util.Base64;

import com.torlevio.debt.api.user.bean.UserLoginBean;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.library.base.config.AppConfig;

class WechatLoginCallback extends ApiCallback<UserLoginBean> {
    final WeixinService presenter;

    WechatLoginCallback(WeixinService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserLoginBean result) {
        presenter.logger.info("微信登录成功-->" + result.toString());
        UserSession.setLoggedIn(true);
        AppConfig.put("auth_key", result.authKey);
        // The key's default-charset bytes are Base64-encoded without line breaks. For example,
        // authKey "abc" gives "Basic YWJj".
        AppConfig.put("Authorization", "Basic " + new String(Base64.encode((result.authKey + "").getBytes(), Base64.NO_WRAP)));
        AppConfig.put("user_id", result.user.id);
        AppConfig.put("user_uid", result.user.id);
        AppConfig.put("user_username", result.user.username);
        AppConfig.put("user_telephone", result.user.telephone);
        presenter.postMessage(8965, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.postMessage(8966, response.message);
    }
}
