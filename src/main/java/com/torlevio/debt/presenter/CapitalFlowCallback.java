package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetItemsResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Both paths cast to AssetItemsResponse, so attach this only to RecordsRequest.
 */
class CapitalFlowCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final Integer page;

    CapitalFlowCallback(OfficialAssetPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onCapitalFlowError((AssetItemsResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onCapitalFlow((AssetItemsResponse) response);
    }

    public void onCapitalFlow(AssetItemsResponse response) { // 请求成功
        // Page 1 or lower posts 1821 and later pages post 1822; page must be non-null.
        if (this.page > 1)
            presenter.postMessage(1822, response);
        else
            presenter.postMessage(1821, response);
    }

    public void onCapitalFlowError(AssetItemsResponse response) { // 请求失败
        presenter.postMessage(1823, (Object) response.message);
    }
}
