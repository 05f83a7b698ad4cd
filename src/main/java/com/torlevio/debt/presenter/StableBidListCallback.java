/*
 * Handles a page of recommended bids of the "safe" kind, as requested by
 * PlatformPresenter.loadStableBids. Both outcomes are logged.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.RecommendBidListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class StableBidListCallback extends ApiCallback<RecommendBidListBean> {
    final PlatformPresenter presenter;
    final int page;

    StableBidListCallback(PlatformPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(RecommendBidListBean result) {
        presenter.logger.info("获取稳健型标的列表数据成功-->" + result.toString());
        // Page 1 sends 8202 and any other page sends 8203. On error only the message goes out, as
        // 8204.
        if (page == 1) {
            presenter.sendMessage(8202, result);
        } else {
            presenter.sendMessage(8203, result);
        }
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8204, response.message);
    }
}
