/*
 * Passes a banner-list response to ConfigPresenter as code 769, or only the error's message text
 * as 770; nothing is logged on either path.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.config.bean.BannerListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BannerListCallback extends ApiCallback<BannerListBean> {

    final ConfigPresenter presenter;

    BannerListCallback(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BannerListBean bannerListBean) {
        presenter.sendMessage(769, bannerListBean);
    }

    @Override
    public void onError(ApiError error) {
        // Only message goes along; the other ApiError fields are dropped.
        presenter.sendMessage(770, error.message);
    }
}
