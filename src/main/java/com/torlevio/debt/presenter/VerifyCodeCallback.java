/*
 * Completes SmsPresenter.checkVerifyCode by logging the VerifyResultBean and sending it as code
 * 5893, or by sending the error message as code 5894.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.sms.bean.VerifyResultBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class VerifyCodeCallback extends ApiCallback<VerifyResultBean> {
    final SmsPresenter owner;
    final String telephone;
    final String verifyCode;

    VerifyCodeCallback(SmsPresenter owner, String telephone, String verifyCode) {
        this.owner = owner;
        this.telephone = telephone;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onSuccess(VerifyResultBean verifyResultBean) {
        this.owner.log.info("" + verifyResultBean.toString());
        // Overwrites the response's telephone and verifyCode with the submitted values, so the
        // receiver of 5893 gets the pair that was checked, whatever the server put in those
        // fields.
        verifyResultBean.telephone = this.telephone;
        verifyResultBean.verifyCode = this.verifyCode;
        this.owner.sendMessage(5893, verifyResultBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        this.owner.sendMessage(5894, apiError.message);
    }
}
