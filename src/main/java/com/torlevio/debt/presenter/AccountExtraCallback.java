/*
 * Handles the account extra response for AccountService. It logs the result through the owner's
 * logger, then broadcasts code 5643 with the bean on success, or code 5644 with the error message
 * on failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.AccountExtraBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AccountExtraCallback extends ApiCallback<AccountExtraBean> {
    final AccountService owner;

    AccountExtraCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AccountExtraBean accountExtraBean) {
        this.owner.log.info("" + accountExtraBean.toString());
        this.owner.broadcastMessage(5643, accountExtraBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        this.owner.broadcastMessage(5644, apiError.message);
    }
}
