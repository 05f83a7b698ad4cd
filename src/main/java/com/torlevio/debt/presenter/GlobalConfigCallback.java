/*
 * Stores a fetched global config via ConfigPresenter.applyGlobalConfig, then sends 779 without
 * payload, so the values are saved before 779 goes out.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.config.bean.GlobalConfigBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class GlobalConfigCallback extends ApiCallback<GlobalConfigBean> {

    final ConfigPresenter presenter;

    GlobalConfigCallback(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GlobalConfigBean bean) {
        presenter.applyGlobalConfig(bean);
        presenter.sendEmptyMessage(779);
    }

    /**
     * No code is sent, so 779 never arrives on failure.
     */
    @Override
    public void onError(ApiError error) {
        //不进行提示
    }
}
