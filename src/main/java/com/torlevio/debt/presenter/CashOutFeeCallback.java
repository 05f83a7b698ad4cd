/*
 * Casts the response to CashOutResult in both paths and hands it to OfficialAssetPresenter, as
 * 1824 on success and 1825 on failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.CashOutResult;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Both outcomes post the whole CashOutResult: on failure the screen shows its message.
 */
class CashOutFeeCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final double amount;

    CashOutFeeCallback(OfficialAssetPresenter presenter, double amount) {
        this.presenter = presenter;
        this.amount = amount;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onCashOutFeeError((CashOutResult) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onCashOutFee((CashOutResult) response);
    }

    public void onCashOutFee(CashOutResult response) { // 请求成功
        // The amount given at construction is written onto the result before it is posted, so the
        // screen receives the fee together with the amount it was asked about.
        response.amount = amount;
        presenter.postMessage(1824, response);
    }

    public void onCashOutFeeError(CashOutResult response) { // 请求失败
        presenter.postMessage(1825, response);
    }
}
