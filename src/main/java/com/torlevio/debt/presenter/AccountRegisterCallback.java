/*
 * Relays the reply to an account-registration request. On success it logs the account data and
 * posts it as 8213.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.AccountDataBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AccountRegisterCallback extends ApiCallback<AccountDataBean> {
    final PlatformPresenter presenter;

    AccountRegisterCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AccountDataBean result) {
        presenter.logger.info("注册账户成功-->" + result.toString());
        presenter.postMessage(8213, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        // Unlike the bind callback, this posts the whole ApiError rather than just its message, so
        // handlers of 8214 receive an ApiError object.
        presenter.postMessage(8214, response);
    }
}
