/*
 * Broadcasts the account-info result through the owning AccountService. Success sends the
 * AccountInfoBean as 5663, and failure sends only the error's message text as 5664.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class RegularAccountInfoCallback extends ApiCallback<AccountInfoBean> {
    final AccountService owner;

    RegularAccountInfoCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AccountInfoBean accountInfoBean) {
        this.owner.broadcastMessage(5663, accountInfoBean);
    }

    @Override
    public void onError(ApiError apiError) {
        // Receivers of 5664 get only a String, with no error code.
        this.owner.broadcastMessage(5664, apiError.message);
    }
}
