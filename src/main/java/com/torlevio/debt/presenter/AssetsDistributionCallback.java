/*
 * Logs an asset-distribution response and hands it to AssetPresenter as 5377, or logs the error
 * and hands over only its message as 5378.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.bean.AssetsBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AssetsDistributionCallback extends ApiCallback<AssetsBean> {

    final AssetPresenter presenter;

    AssetsDistributionCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AssetsBean assetsBean) {
        // toString runs on the bean before sendMessage, so a null bean throws here and 5377 is
        // never sent.
        presenter.logger.info("获取账户资产分布信息成功-->" + assetsBean.toString());
        presenter.sendMessage(5377, assetsBean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.error("获取账户资产分布信息失败-->" + error.toString());
        presenter.sendMessage(5378, error.message);
    }
}
