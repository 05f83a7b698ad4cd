/*
 * Relays the outcome of an account-info request to AccountService rather than to a presenter.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * Forwards account info to AccountService: 5665 carries the bean and 5666 only the error message.
 */
class AccountInfoCallback extends ApiCallback<AccountInfoBean> {

    /**
     * Set once in the constructor and used by both callbacks without a null check, so a null
     * service throws on the first result.
     */
    final AccountService service;

    AccountInfoCallback(AccountService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(AccountInfoBean accountInfoBean) {
        service.sendMessage(5665, accountInfoBean);
    }

    @Override
    public void onError(ApiError error) {
        service.sendMessage(5666, error.message);
    }
}
