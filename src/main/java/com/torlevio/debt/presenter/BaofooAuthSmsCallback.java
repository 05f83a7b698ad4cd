/*
 * Sends the outcome of an SMS auth request to RechargePresenter. Success posts an empty message
 * 8707, and an error logs the ApiError and sends 8708 with its message.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BaofooAuthSmsCallback extends ApiCallback<Void> {
    final RechargePresenter presenter;

    BaofooAuthSmsCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void result) {
        presenter.logger.info("");
        presenter.postEmptyMessage(8707);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8708, response.message);
    }
}
