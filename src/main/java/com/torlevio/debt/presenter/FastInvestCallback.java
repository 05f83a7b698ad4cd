/*
 * Delivers the fast-invest info for one platform. Success logs the FastInvestBean and sends it as
 * 8267; failure logs the error and sends just its text as 8268.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.FastInvestBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class FastInvestCallback extends ApiCallback<FastInvestBean> {
    final PlatformPresenter presenter;

    FastInvestCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FastInvestBean result) {
        presenter.logger.info("" + result.toString());
        presenter.sendMessage(8267, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8268, response.message);
    }
}
