/*
 * Casts either outcome to AssetBaseResponse for OfficialAssetPresenter. Success posts the whole
 * response as 1826, while failure posts only its message string as 1827.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetBaseResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Cash-out voucher amount: the label goes to the screen as 1826, the error text as 1827.
 */
class CashOutVoucherAmountCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    CashOutVoucherAmountCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure that arrives with a response of another type throws ClassCastException here.
        onVoucherAmountError((AssetBaseResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onVoucherAmount((AssetBaseResponse) response);
    }

    public void onVoucherAmount(AssetBaseResponse response) { // 请求成功
        // The screen receives the full response object, not one field taken from it.
        presenter.postMessage(1826, response);
    }

    public void onVoucherAmountError(AssetBaseResponse response) { // 请求失败
        presenter.postMessage(1827, (Object) response.message);
    }
}
