/*
 * Completes the three-argument SmsPresenter.sendVerifyCode by logging the response and sending
 * code 5889 with the VerifyCodeBean.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class RegisterVerifyCallback extends ApiCallback<VerifyCodeBean> {
    final SmsPresenter owner;

    RegisterVerifyCallback(SmsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(VerifyCodeBean verifyCodeBean) {
        this.owner.log.info("" + verifyCodeBean.toString());
        this.owner.sendMessage(5889, verifyCodeBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        // Sends the whole ApiError object with 5890, not just its message, so the receiver gets
        // the full error type.
        this.owner.sendMessage(5890, apiError);
    }
}
