/*
 * Forwards the reply of a regular-interest detail request to OfficialAssetPresenter. The
 * AssetSummaryResponse is posted under 1833 on success, and its message is posted under 1834 on
 * failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetSummaryResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class InterestDetailCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    InterestDetailCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onInterestDetailError((AssetSummaryResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onInterestDetail((AssetSummaryResponse) response);
    }

    public void onInterestDetail(AssetSummaryResponse response) { // 请求成功
        presenter.postMessage(1833,response);
    }

    public void onInterestDetailError(AssetSummaryResponse response) { // 请求失败
        // The Object cast makes the call resolve to the postMessage overload that takes an Object,
        // so the message string is the payload.
        presenter.postMessage(1834,(Object) response.message);
    }
}
