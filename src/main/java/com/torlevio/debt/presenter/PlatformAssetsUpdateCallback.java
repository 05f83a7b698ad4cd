/*
 * Logs the result of updating assets for every platform, then sends the UpdateAssetsBean to
 * AssetPresenter as 5383, or the error's message as 5384.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.bean.UpdateAssetsBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class PlatformAssetsUpdateCallback extends ApiCallback<UpdateAssetsBean> {

    final AssetPresenter presenter;

    PlatformAssetsUpdateCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UpdateAssetsBean updateAssetsBean) {
        presenter.logger.info("更新平台资产信息成功-->" + updateAssetsBean.toString());
        presenter.sendMessage(5383, updateAssetsBean);
    }

    @Override
    public void onError(ApiError error) {
        // The log gets the whole error through toString, while only message is sent on.
        presenter.logger.error("更新平台资产信息失败-->" + error.toString());
        presenter.sendMessage(5384, error.message);
    }
}
