/*
 * Reports the result of an unbind request through WeixinService. The Void success logs and sends
 * the empty message 8963, while failure logs the error and posts its text as 8964.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class WechatUnbindCallback extends ApiCallback<Void> {
    final WeixinService presenter;

    WechatUnbindCallback(WeixinService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void result) {
        presenter.logger.info("解绑微信账户成功");
        presenter.sendEmptyMessage(8963);
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("" + response.toString());
        presenter.postMessage(8964, response.message);
    }
}
