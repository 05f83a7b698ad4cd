/*
 * Relays the reply to an account-binding request back through the presenter. On success it logs
 * the returned account data and posts it as message 8211. On failure it logs the full error but
 * posts only its message text as 8212.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.AccountDataBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AccountBindCallback extends ApiCallback<AccountDataBean> {
    final PlatformPresenter presenter;

    AccountBindCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AccountDataBean result) {
        presenter.logger.info("绑定账户成功-->" + result.toString());
        presenter.postMessage(8211, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.postMessage(8212, response.message);
    }
}
