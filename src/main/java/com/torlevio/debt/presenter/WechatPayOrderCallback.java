/*
 * Handles a pay order response for RechargePresenter. On success the order bean is logged through
 * the owner's logger and sent as code 8711; on failure the whole error is logged and its message
 * is sent as code 8712.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.recharge.bean.WechatPayOrderBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class WechatPayOrderCallback extends ApiCallback<WechatPayOrderBean> {
    final RechargePresenter owner;

    WechatPayOrderCallback(RechargePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(WechatPayOrderBean wechatPayOrderBean) {
        this.owner.logger.info("" + wechatPayOrderBean.toString());
        this.owner.sendMessage(8711, wechatPayOrderBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.logger.error("" + apiError.toString());
        this.owner.sendMessage(8712, apiError.message);
    }
}
