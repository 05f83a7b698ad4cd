/*
 * Receives the maximum-redemption-quota reply requested by CurrentAccountService.queryQuota and
 * casts the generic response to DebtAmountBean. Success posts the bean as 2320, and failure posts
 * only its message text as 2321.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtAmountBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class QuotaCallback extends ResponseHandler {

    final CurrentAccountService owner;

    QuotaCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleQuotaError((DebtAmountBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleQuotaSuccess((DebtAmountBean) response);
    }

    public void handleQuotaSuccess(DebtAmountBean data) {
        owner.postMessage(2320, data);
    }

    public void handleQuotaError(DebtAmountBean data) {
        owner.postMessage(2321, data.message);
    }
}
