/*
 * Forwards a trade statistics reply to its ConfigPresenter: the TradeStatsBean as 777 on success,
 * or the error's message text as 778. It logs nothing on either path.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.config.bean.TradeStatsBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 交易统计结果回调
 */
class TradeStatsCallback extends ApiCallback<TradeStatsBean> {

    final ConfigPresenter owner;

    TradeStatsCallback(ConfigPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TradeStatsBean data) {
        owner.sendMessage(777, data);
    }

    @Override
    public void onError(ApiError apiError) {
        owner.sendTextMessage(778, apiError.message);
    }
}
