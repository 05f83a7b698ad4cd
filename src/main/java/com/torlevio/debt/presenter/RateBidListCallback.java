/*
 * Handles a page of recommended bids of the "rate" kind, as requested by
 * PlatformPresenter.loadRateBids. Both outcomes are logged.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.RecommendBidListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class RateBidListCallback extends ApiCallback<RecommendBidListBean> {
    final PlatformPresenter presenter;
    final int page;

    RateBidListCallback(PlatformPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(RecommendBidListBean result) {
        presenter.logger.info("获取进取型标的列表数据成功-->" + result.toString());
        // Page 1 sends 8205 and any other page sends 8206. On error only the message goes out, as
        // 8207.
        if (page == 1) {
            presenter.sendMessage(8205, result);
        } else {
            presenter.sendMessage(8206, result);
        }
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8207, response.message);
    }
}
