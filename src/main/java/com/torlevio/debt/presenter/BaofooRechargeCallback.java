/*
 * Completes an authenticated recharge request for RechargePresenter. The reply body is Void, so
 * success carries no data and only posts the empty message 8705.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BaofooRechargeCallback extends ApiCallback<Void> {
    final RechargePresenter presenter;

    BaofooRechargeCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void result) {
        presenter.logger.info("宝付认证充值成功");
        presenter.postEmptyMessage(8705);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        // Failure sends the full ApiError as 8706, not only its message.
        presenter.sendMessage(8706, response);
    }
}
