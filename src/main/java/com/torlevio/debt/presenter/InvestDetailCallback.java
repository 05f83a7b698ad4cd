/*
 * Forwards the reply of a regular-investment detail request, sent by queryInvestDetail, to
 * OfficialAssetPresenter. Success posts the AssetDetail under 1848, and failure posts its message
 * under 1849.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetDetail;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Both outcomes are cast to AssetDetail, so the request must answer with that type.
 */
class InvestDetailCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    InvestDetailCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onInvestDetailError((AssetDetail) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onInvestDetail((AssetDetail) response);
    }

    public void onInvestDetail(AssetDetail response) { // 请求成功
        presenter.postMessage(1848, response);
    }

    public void onInvestDetailError(AssetDetail response) { // 请求失败
        // The message is cast to Object to choose the Object-payload overload of postMessage, as
        // InterestDetailCallback does.
        presenter.postMessage(1849, (Object) response.message);
    }
}
