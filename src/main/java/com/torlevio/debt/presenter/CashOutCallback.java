/*
 * Handles the reply to the RedemptionRequest sent by CurrentAccountService.cashOut, posting the
 * DebtOrderBean to that service as 2309 on success or only its message text as 2310 on failure.
 * Both paths cast the response, so the request must deliver a DebtOrderBean either way.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/** 提现 */
class CashOutCallback extends ResponseHandler {

    final CurrentAccountService owner;

    CashOutCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleCashOutError((DebtOrderBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleCashOutSuccess((DebtOrderBean) response);
    }

    public void handleCashOutSuccess(DebtOrderBean data) {
        owner.postMessage(2309, data);
    }

    public void handleCashOutError(DebtOrderBean data) {
        owner.postMessage(2310, data.message);
    }
}
