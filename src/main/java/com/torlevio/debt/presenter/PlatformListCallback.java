/*
 * Handles a page of platforms requested by PlatformPresenter.loadPlatforms. Page 1 sends 8199 and
 * any other page sends 8200; each success then also sends the total size.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.PlatformListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class PlatformListCallback extends ApiCallback<PlatformListBean> {
    final PlatformPresenter presenter;
    final int page;

    PlatformListCallback(PlatformPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(PlatformListBean result) {
        presenter.logger.info("" + result.toString());
        if (page == 1) {
            presenter.sendMessage(8199, result);
        } else {
            presenter.sendMessage(8200, result);
        }
        // This always follows the page message. For example, totalSize 120 is sent as Integer 120
        // under 8216 on every page, not just the first.
        presenter.sendMessage(8216, Integer.valueOf(result.totalSize));
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.sendMessage(8201, response.message);
    }
}
