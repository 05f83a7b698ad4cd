/*
 * Reports a trade-password setup call to AccountService. Each outcome is first logged through the
 * owner's log. Success then calls notifySuccess with 5635, and failure calls postError with 5636
 * and the error message.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class TradePasswordCallback extends ApiCallback<Void> {
    final AccountService owner;

    TradePasswordCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void response) {
        owner.log.info("交易密码设置成功");
        owner.notifySuccess(5635);
    }

    @Override
    public void onError(ApiError error) {
        owner.log.info("交易密码设置失败-->" + error.toString());
        owner.postError(5636, error.message);
    }
}
