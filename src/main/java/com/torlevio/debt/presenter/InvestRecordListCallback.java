/*
 * Returns one page of a platform's invest records, sending 8262 for page 1 and 8263 for any other
 * page.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.InvestRecordResultBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class InvestRecordListCallback extends ApiCallback<InvestRecordResultBean> {
    final PlatformPresenter presenter;
    final int page;

    InvestRecordListCallback(PlatformPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(InvestRecordResultBean result) {
        if (page == 1) {
            presenter.sendMessage(8262, result);
        } else {
            presenter.sendMessage(8263, result);
        }
    }

    @Override
    public void onError(ApiError response) {
        // The error path uses postMessage while both success paths use sendMessage. The error text
        // goes out as 8264.
        presenter.postMessage(8264, response.message);
    }
}
