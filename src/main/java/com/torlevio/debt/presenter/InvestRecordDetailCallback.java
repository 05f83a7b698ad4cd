/*
 * Posts the detail of a single invest record as 8240, or the error text as 8241. Neither path logs
 * anything, unlike the logging callbacks in this package.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.InvestRecordDetailResultBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class InvestRecordDetailCallback extends ApiCallback<InvestRecordDetailResultBean> {
    final PlatformPresenter presenter;

    InvestRecordDetailCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InvestRecordDetailResultBean result) {
        presenter.postMessage(8240, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.postMessage(8241, response.message);
    }
}
