/*
 * Casts either outcome to AssetFlagResponse for OfficialAssetPresenter. Success posts the whole
 * response as 1828, while failure posts only its message string as 1829.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetFlagResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Cash-out voucher check: the flag response goes to the screen as 1828, the error text as 1829.
 */
class CashOutVoucherCheckCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    CashOutVoucherCheckCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure that arrives with a response of another type throws ClassCastException here.
        onVoucherCheckError((AssetFlagResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onVoucherCheck((AssetFlagResponse) response);
    }

    public void onVoucherCheck(AssetFlagResponse response) { // 请求成功
        // The screen receives the full flag response and reads the flag itself.
        presenter.postMessage(1828, response);
    }

    public void onVoucherCheckError(AssetFlagResponse response) { // 请求失败
        presenter.postMessage(1829, (Object) response.message);
    }
}
