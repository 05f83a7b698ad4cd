/*
 * Forwards a page of renewal records to OfficialAssetPresenter. The stored page number splits
 * successes into a first-page code and a later-page code, and failures post the response's message
 * under 1816.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetRecordsResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class RenewListCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final Integer page;

    RenewListCallback(OfficialAssetPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onRenewListError((AssetRecordsResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onRenewList((AssetRecordsResponse) response);
    }

    public void onRenewList(AssetRecordsResponse response) { // 请求成功
        // For example, page 1 posts 1814 and page 3 posts 1815. The Integer is unboxed here, so a
        // null page throws NullPointerException.
        if (this.page > 1)
            presenter.postMessage(1815, response);
        else
            presenter.postMessage(1814, response);
    }

    public void onRenewListError(AssetRecordsResponse response) {
        presenter.postMessage(1816, (Object) response.message);
    }
}
