/*
 * Forwards the reply that OfficialAssetPresenter.queryRenewSetting asks for. On success the
 * AssetAccount goes to postData under 1843. On failure its message goes to postError under 1844.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class AutoRenewSetCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;

    AutoRenewSetCallback(OfficialAssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Both outcomes are cast to AssetAccount, so the request must answer with that type.
        onSetError((AssetAccount) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onSet((AssetAccount) response);
    }

    public void onSet(AssetAccount response) { // 请求成功
        presenter.postData(1843, response);
    }

    public void onSetError(AssetAccount response) { // 请求失败
        presenter.postError(1844, response.message);
    }
}
