package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetCashesResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Both paths cast to AssetCashesResponse, so attach this only to AssetCashesRequest.
 */
class CashoutRecordCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final Integer page;

    CashoutRecordCallback(OfficialAssetPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onCashoutRecordError((AssetCashesResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onCashoutRecord((AssetCashesResponse) response);
    }

    public void onCashoutRecord(AssetCashesResponse response) { // 请求成功
        // Page 1 or lower posts 1807 and later pages post 1808; page must be non-null.
        if (this.page > 1)
            presenter.postMessage(1808, response);
        else
            presenter.postMessage(1807, response);
    }

    public void onCashoutRecordError(AssetCashesResponse response) { // 请求失败
        presenter.postMessage(1809, (Object) response.message);
    }
}
