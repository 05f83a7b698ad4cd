/*
 * Passes a share-config response to ConfigPresenter as code 771, or only the error's message as
 * 772, with no logging on either path.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.config.bean.ShareConfigBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class ShareConfigCallback extends ApiCallback<ShareConfigBean> {

    final ConfigPresenter presenter;

    ShareConfigCallback(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ShareConfigBean shareConfigBean) {
        presenter.sendMessage(771, shareConfigBean);
    }

    @Override
    public void onError(ApiError error) {
        // Other ApiError fields are dropped.
        presenter.sendMessage(772, error.message);
    }
}
