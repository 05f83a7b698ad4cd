/*
 * Forwards the reply of an auto-renew configuration request to OfficialAssetPresenter. On success
 * the AssetAccount is posted as data under code 1817. On failure its message is posted as an error
 * under 1818.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class AutoRenewConfigCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    AutoRenewConfigCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Failure replies are cast to AssetAccount too, so any other response type throws
        // ClassCastException here.
        onConfigError((AssetAccount) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onConfig((AssetAccount) response);
    }

    public void onConfig(AssetAccount response) { // 请求成功
        presenter.postData(1817, response);
    }

    public void onConfigError(AssetAccount response) { // 请求失败
        presenter.postError(1818, response.message);
    }
}
