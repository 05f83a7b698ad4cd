/*
 * Passes the outcome of a cash-out request to OfficialAssetPresenter: success posts 1795 with the
 * response, and failure posts 1796 with only its message.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.CashOutResult;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Both paths cast to CashOutResult, so attach this only to CashOutRequest.
 */
class SubmitCashOutCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final double amount;

    SubmitCashOutCallback(OfficialAssetPresenter presenter, double amount) {
        this.presenter = presenter;
        this.amount = amount;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onCashOutError((CashOutResult) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onCashOut((CashOutResult) response);
    }

    public void onCashOut(CashOutResult response) { // 请求成功
        // The submitted amount replaces whatever the response carried, so for a handler built with
        // 500.0, the receiver of 1795 sees amount 500.0.
        response.amount = amount;
        presenter.postMessage(1795, response);
    }

    public void onCashOutError(CashOutResult response) { // 请求失败
        presenter.postMessage(1796, (Object) response.message);
    }
}
