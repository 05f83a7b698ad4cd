package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetDetail;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Both outcomes are cast to AssetDetail, so the request must answer with that type.
 */
class DepositRecordCallback extends ResponseHandler {
    final AssetPresenter2 presenter;

    DepositRecordCallback(AssetPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onDepositRecordError((AssetDetail) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onDepositRecord((AssetDetail) response);
    }

    public void onDepositRecord(AssetDetail response) { // 请求成功
        presenter.postMessage(1848, response);
    }

    public void onDepositRecordError(AssetDetail response) { // 请求失败
        presenter.postMessage(1849, (Object) response.message);
    }
}
