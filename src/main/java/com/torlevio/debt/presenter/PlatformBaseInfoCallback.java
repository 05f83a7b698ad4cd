/*
 * Handles the reply to PlatformPresenter.loadPlatformBaseInfo. Success logs the
 * PlatformBaseInfoBean and sends it as 8269; failure logs the full ApiError but sends only its
 * message as 8270.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.PlatformBaseInfoBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class PlatformBaseInfoCallback extends ApiCallback<PlatformBaseInfoBean> {
    final PlatformPresenter presenter;

    PlatformBaseInfoCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PlatformBaseInfoBean result) {
        presenter.logger.info("获取平台基本信息成功-->" + result.toString());
        presenter.sendMessage(8269, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8270, response.message);
    }
}
