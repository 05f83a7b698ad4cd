/*
 * Logs the available-balance response and passes on the AssetsBalanceBean as 5379, or the error
 * message as 5380.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.bean.AssetsBalanceBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class UserBalanceCallback extends ApiCallback<AssetsBalanceBean> {

    final AssetPresenter presenter;

    UserBalanceCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AssetsBalanceBean bean) {
        presenter.logger.info("获取用户可用余额成功-->" + bean.toString());
        // Unlike the other asset callbacks, which call sendMessage, this one reports through
        // sendResult.
        presenter.sendResult(5379, bean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.error("获取用户可用余额失败-->" + error.toString());
        presenter.sendResult(5380, error.message);
    }
}
