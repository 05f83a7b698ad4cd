/*
 * Relays an SMS code check made for AccountService with sendMessage: code 5645 with the
 * VerifyCodeBean on success, or code 5646 with the error's message on failure, logging nothing.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class SmsVerifyCallback extends ApiCallback<VerifyCodeBean> {
    final AccountService owner;

    SmsVerifyCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(VerifyCodeBean verifyCodeBean) {
        this.owner.sendMessage(5645, verifyCodeBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.sendMessage(5646, apiError.message);
    }
}
