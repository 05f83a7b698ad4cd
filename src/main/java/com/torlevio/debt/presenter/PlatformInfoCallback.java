/*
 * Handles the reply to PlatformPresenter.loadPlatformInfo by posting the PlatformInfoBean as 8258
 * or the error message as 8259. Neither outcome is logged.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.PlatformInfoBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class PlatformInfoCallback extends ApiCallback<PlatformInfoBean> {
    final PlatformPresenter presenter;

    PlatformInfoCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PlatformInfoBean result) {
        presenter.postMessage(8258, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.postMessage(8259, response.message);
    }
}
