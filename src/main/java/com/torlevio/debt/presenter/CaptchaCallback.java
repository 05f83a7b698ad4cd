/*
 * Completes SmsPresenter.fetchCaptcha: the response bean is logged, then sent with code 5891; on
 * failure the full error is logged and only its message string goes out with code 5892.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.sms.bean.CaptchaBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class CaptchaCallback extends ApiCallback<CaptchaBean> {
    final SmsPresenter owner;

    CaptchaCallback(SmsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CaptchaBean captchaBean) {
        this.owner.log.info("" + captchaBean.toString());
        this.owner.sendMessage(5891, captchaBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        this.owner.sendMessage(5892, apiError.message);
    }
}
