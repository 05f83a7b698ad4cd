/*
 * Turns one month's repay-plan result into a message on the OfficialAssetPresenter: 1846 with the
 * overview on success, 1847 with the message text on failure. Each callback keeps its own month,
 * so several months can be requested at once and each reply still carries its own month.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetOverview;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * The requested month becomes the overview's title, which the calendar uses as its cache key.
 */
class RepayPlanCallback extends ResponseHandler {
    final OfficialAssetPresenter presenter;
    final String month;

    RepayPlanCallback(OfficialAssetPresenter presenter, String month) {
        this.presenter = presenter;
        this.month = month;
    }

    @Override
    public void onFailure(BaseResponse response) {
        onRepayPlanError((AssetOverview) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onRepayPlan((AssetOverview) response);
    }

    public void onRepayPlan(AssetOverview response) { // 请求成功
        // This overwrites any title the server sent, and it has to run before the post so that
        // receivers see the month.
        response.title = month;
        presenter.postMessage(1846, response);
    }

    public void onRepayPlanError(AssetOverview response) { // 请求失败
        presenter.postMessage(1847, (Object) response.message);
    }
}
