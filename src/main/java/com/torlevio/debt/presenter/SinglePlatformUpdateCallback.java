/*
 * Logs the result of updating one platform's assets, as requested by updatePlatformAsset, and
 * sends the UpdateAssetsBean as 5385 or the error message as 5386.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.bean.UpdateAssetsBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class SinglePlatformUpdateCallback extends ApiCallback<UpdateAssetsBean> {

    final AssetPresenter presenter;

    SinglePlatformUpdateCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UpdateAssetsBean updateAssetsBean) {
        presenter.logger.info("更新单个平台资产数据成功-->" + updateAssetsBean.toString());
        // Same bean type as the all-platform update; only the code, 5385 versus 5383, tells them
        // apart.
        presenter.sendMessage(5385, updateAssetsBean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.error("更新单个平台资产数据失败-->" + error.toString());
        presenter.sendMessage(5386, error.message);
    }
}
