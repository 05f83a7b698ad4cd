/*
 * Receives the order created by RechargePresenter.createLianlianOrder. The LLPayOrderBean is
 * logged and sent as 8709; a failure is logged and its message sent as 8710.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.recharge.bean.LLPayOrderBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class LianlianOrderCallback extends ApiCallback<LLPayOrderBean> {
    final RechargePresenter presenter;

    LianlianOrderCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LLPayOrderBean result) {
        presenter.logger.info("" + result.toString());
        presenter.sendMessage(8709, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8710, response.message);
    }
}
