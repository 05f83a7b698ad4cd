/*
 * Routes a page of new bids to the presenter. It uses the page number captured when the request
 * was made to tell a first load from a later one, and it logs nothing.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.BidItemListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BidListCallback extends ApiCallback<BidItemListBean> {
    final PlatformPresenter presenter;
    final int page;

    BidListCallback(PlatformPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(BidItemListBean result) {
        // Only page 1 maps to 8193. Any other value, such as 2 or even 0, maps to 8194.
        if (page == 1) {
            presenter.sendMessage(8193, result);
        } else {
            presenter.sendMessage(8194, result);
        }
    }

    @Override
    public void onError(ApiError response) {
        presenter.sendMessage(8195, response.message);
    }
}
