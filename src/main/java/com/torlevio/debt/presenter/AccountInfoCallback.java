package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * Forwards account info to AccountService: 5665 carries the bean and 5666 only the error message.
 * The field is named presenter but holds the service.
 */
class AccountInfoCallback extends ApiCallback<AccountInfoBean> {

    final AccountService presenter;

    AccountInfoCallback(AccountService service) {
        this.presenter = service;
    }

    @Override
    public void onSuccess(AccountInfoBean accountInfoBean) {
        presenter.sendMessage(5665, accountInfoBean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.sendMessage(5666, error.message);
    }
}
