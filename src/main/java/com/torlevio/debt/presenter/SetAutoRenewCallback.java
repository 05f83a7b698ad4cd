/*
 * Reports the outcome of setAutoRenew to the OfficialAssetPresenter without casting the response,
 * so it accepts any BaseResponse subtype.
 */
package com.torlevio.debt.presenter;

import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Set-auto-renew carries no data: success posts 1819 with the response, failure its message as
 * 1820.
 */
class SetAutoRenewCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    SetAutoRenewCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        presenter.postMessage(1820, (Object) response.message);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response is posted as it is, so receivers of 1819 must cast it themselves.
        presenter.postMessage(1819, response);
    }
}
