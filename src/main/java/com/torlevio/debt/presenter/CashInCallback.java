/*
 * Handles the reply to the BuyRequest sent by CurrentAccountService.cashIn, posting the
 * RepayRecordBean to that service as 2307 on success or only its message text as 2308 on failure.
 * Both paths cast the response, so the request must deliver a RepayRecordBean either way.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.RepayRecordBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/** 充钱接受者 */
class CashInCallback extends ResponseHandler {

    final CurrentAccountService owner;

    CashInCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleCashInError((RepayRecordBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleCashInSuccess((RepayRecordBean) response);
    }

    public void handleCashInSuccess(RepayRecordBean data) {
        owner.postMessage(2307, data);
    }

    public void handleCashInError(RepayRecordBean data) {
        owner.postMessage(2308, data.message);
    }
}
