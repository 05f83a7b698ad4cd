/*
 * Logs one platform's fetched assets and sends the PlatformAssetsBean to AssetPresenter as 5387;
 * on error it logs and sends 5388.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.bean.PlatformAssetsBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class SinglePlatformFetchCallback extends ApiCallback<PlatformAssetsBean> {

    final AssetPresenter presenter;

    SinglePlatformFetchCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PlatformAssetsBean platformAssetsBean) {
        presenter.logger.info("获取单个平台资产数据成功-->" + platformAssetsBean.toString());
        presenter.sendMessage(5387, platformAssetsBean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.error("获取单个平台资产数据失败-->" + error.toString());
        // Here 5388 carries the error's full toString text, not just the message field that the
        // other asset callbacks send.
        presenter.sendMessage(5388, error.toString());
    }
}
