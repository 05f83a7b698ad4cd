/*
 * Reports AccountService's set login password request: success logs and sends empty code 5641, and
 * failure logs the full error and sends code 5642 with just the message text.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class SetPasswordCallback extends ApiCallback<Void> {
    final AccountService owner;

    SetPasswordCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.log.info("设置登录密码成功");
        this.owner.sendEmptyMessage(5641);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        this.owner.sendMessage(5642, apiError.message);
    }
}
