/*
 * Handles one page of filtered bids. The page goes out as 8196 for page 1 or as 8197 for any other
 * page, and is always followed by the total match count.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.BidItemListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class FilteredBidListCallback extends ApiCallback<BidItemListBean> {
    final PlatformPresenter presenter;
    final int page;

    FilteredBidListCallback(PlatformPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(BidItemListBean result) {
        if (page == 1) {
            presenter.sendMessage(8196, result);
        } else {
            presenter.sendMessage(8197, result);
        }
        // This is sent after the list message on every success, so handlers receive the count
        // second. For example, totalNum 57 goes out as Integer 57 under 8219.
        presenter.sendMessage(8219, Integer.valueOf(result.totalNum));
    }

    @Override
    public void onError(ApiError response) {
        presenter.sendMessage(8198, response.message);
    }
}
