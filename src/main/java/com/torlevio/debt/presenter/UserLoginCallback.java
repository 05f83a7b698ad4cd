/*
 * Finishes a login. Success marks the session logged in and stores in AppConfig the auth key, a
 * Basic Authorization value built from it, the typed username and the user's id, name and phone.
 * It then sends 1283 and broadcasts 1289. Failure logs the error and sends only its message as
 * 1284.
 */
package com.torlevio.debt.presenter;

import android.util.Base64;

import com.torlevio.debt.api.user.bean.UserLoginBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.config.AppConfig;

class UserLoginCallback extends ApiCallback<UserLoginBean> {
    final UserPresenter owner;
    final String username;

    UserLoginCallback(UserPresenter owner, String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public void onSuccess(UserLoginBean loginBean) {
        this.owner.log.info("用户登录成功-->" + loginBean.toString());
        UserSession.setLoggedIn(true);
        AppConfig.put("auth_key", loginBean.authKey);
        // Flag 2 is Base64.NO_WRAP, so the header value has no line break. The + "" turns a null
        // key into the text "null" instead of throwing.
        AppConfig.put("Authorization", "Basic " + new String(Base64.encode((loginBean.authKey + "").getBytes(), 2)));
        AppConfig.put("login_username", this.username);
        AppConfig.put("user_id", loginBean.user.id);
        AppConfig.put("user_uid", loginBean.user.id);
        AppConfig.put("user_username", loginBean.user.username);
        AppConfig.put("user_telephone", loginBean.user.telephone);
        // Everything is stored before either message goes out, so receivers can read the new
        // values.
        this.owner.sendEmptyMessage(1283);
        this.owner.broadcastEmptyMessage(1289);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("用户登录失败-->" + apiError.toString());
        this.owner.sendMessage(1284, apiError.message);
    }
}
