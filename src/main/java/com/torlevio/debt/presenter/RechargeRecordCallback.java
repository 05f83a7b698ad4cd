/*
 * Forwards a page of recharge records to OfficialAssetPresenter. The page number given at
 * construction decides whether a success is posted as a first page or as a later page. On failure
 * the response's message is posted under 1806.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetEntriesResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class RechargeRecordCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final Integer page;

    RechargeRecordCallback(OfficialAssetPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onRechargeRecordError((AssetEntriesResponse) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onRechargeRecord((AssetEntriesResponse) response);
    }

    public void onRechargeRecord(AssetEntriesResponse response) { // 请求成功
        // page is unboxed for the comparison, so a null page throws NullPointerException. For
        // example, page 1 or 0 posts 1803, and page 2 posts 1804.
        if (this.page > 1)
            presenter.postMessage(1804, response);
        else
            presenter.postMessage(1803, response);
    }

    public void onRechargeRecordError(AssetEntriesResponse response) { // 请求失败
        presenter.postMessage(1806, (Object) response.message);
    }
}
