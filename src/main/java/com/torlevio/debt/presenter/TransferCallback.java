package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Handles PreRedemptionRequest results from transfer. Success posts 2322 with the DebtOrderBean.
 */
class TransferCallback extends ResponseHandler {

    final AccountService2 owner;

    TransferCallback(AccountService2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleTransferError((DebtOrderBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleTransferSuccess((DebtOrderBean) response);
    }

    public void handleTransferSuccess(DebtOrderBean data) {
        owner.postMessage(2322, data);
    }

    public void handleTransferError(DebtOrderBean data) {
        // Failure posts the whole DebtOrderBean as 2323, not just its message.
        owner.postMessage(2323, data);
    }
}
