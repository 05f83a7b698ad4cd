/*
 * Completes SmsPresenter.sendVerifyCode(phone, captcha), sending code 5895 with a phone number on
 * success and code 5896 with the error message on failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.library.util.StringUtils;

class SendSmsCallback extends ApiCallback<VerifyCodeBean> {
    final SmsPresenter owner;
    final String phone;

    SendSmsCallback(SmsPresenter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(VerifyCodeBean verifyCodeBean) {
        this.owner.log.info("" + verifyCodeBean.toString());
        // Prefers the number echoed in the response. If telephone is blank by
        // StringUtils.isBlankString, the phone passed to the request is sent instead, so 5895
        // still carries the requested number.
        if (StringUtils.isBlankString(verifyCodeBean.telephone)) {
            this.owner.sendMessage(5895, this.phone);
        } else {
            this.owner.sendMessage(5895, verifyCodeBean.telephone);
        }
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        this.owner.sendMessage(5896, apiError.message);
    }
}
