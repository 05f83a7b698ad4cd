/*
 * Relays the bank list fetched for AccountService as code 5653 with the BankListBean, or as code
 * 5654 with the error's message text; nothing is logged or stored here.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.BankListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BankListCallback extends ApiCallback<BankListBean> {
    final AccountService owner;

    BankListCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BankListBean bankListBean) {
        this.owner.broadcastMessage(5653, bankListBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.broadcastMessage(5654, apiError.message);
    }
}
