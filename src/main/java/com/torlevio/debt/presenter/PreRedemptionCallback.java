/*
 * Receives the reply to the PreRedemptionRequest sent by CurrentAccountService.preRedeem and posts
 * to that service on both paths. onFailure and onSuccess cast the generic response to
 * DebtOrderBean, so either result must be of that type. Failure posts 2323 carrying the whole
 * DebtOrderBean.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Handles PreRedemptionRequest results from preRedeem. Success posts 2322 with the DebtOrderBean.
 */
class PreRedemptionCallback extends ResponseHandler {

    final CurrentAccountService owner;

    PreRedemptionCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handlePreRedemptionError((DebtOrderBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handlePreRedemptionSuccess((DebtOrderBean) response);
    }

    public void handlePreRedemptionSuccess(DebtOrderBean data) {
        owner.postMessage(2322, data);
    }

    public void handlePreRedemptionError(DebtOrderBean data) {
        owner.postMessage(2323, data);
    }
}
