/*
 * Handles the interest-record page requested by CurrentAccountService.queryInterests. Success
 * sends the DebtGroupBean as 2311, and failure posts only its message text as 2312, using
 * postMessage where the success path uses sendMessage. Both handlers cast the response to
 * DebtGroupBean.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtGroupBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/** 查询计息记录 */
class InterestsCallback extends ResponseHandler {

    final CurrentAccountService owner;

    InterestsCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleInterestsError((DebtGroupBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleInterestsSuccess((DebtGroupBean) response);
    }

    public void handleInterestsSuccess(DebtGroupBean data) {
        owner.sendMessage(2311, data);
    }

    public void handleInterestsError(DebtGroupBean data) {
        owner.postMessage(2312, data.message);
    }
}
