/*
 * Logs the result of a getTzjAccountAssets request and sends the TzjAccountAssetsBean to
 * AssetPresenter as 5381, or the error message as 5382.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.bean.TzjAccountAssetsBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class TzjAccountCallback extends ApiCallback<TzjAccountAssetsBean> {

    final AssetPresenter presenter;

    TzjAccountCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TzjAccountAssetsBean tzjAccountAssetsBean) {
        // toString on the bean runs before sendMessage, so a null bean throws and 5381 is never
        // sent.
        presenter.logger.info("获取直投理财账户信息成功-->" + tzjAccountAssetsBean.toString());
        presenter.sendMessage(5381, tzjAccountAssetsBean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.error("获取直投理财账户信息失败-->" + error.toString());
        presenter.sendMessage(5382, error.message);
    }
}
