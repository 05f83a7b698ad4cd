/*
 * Reports the outcome of binding a Weixin account for WeixinService. On success it posts the
 * openId it was created with as text 8961, since the bind call returns no body, and on error it
 * posts the error message as 8962.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class WeixinBindCallback extends ApiCallback<Void> {

    /** 拥有者 */
    final WeixinService owner;

    /** 微信openId */
    final String openId;

    WeixinBindCallback(WeixinService owner, String openId) {
        this.owner = owner;
        this.openId = openId;
    }

    @Override
    public void onSuccess(Void data) {
        owner.logger.info("微信账户绑定成功");
        owner.postTextMessage(8961, openId);
    }

    @Override
    public void onError(ApiError apiError) {
        owner.logger.error("微信账户绑定失败-->" + apiError.toString());
        owner.postTextMessage(8962, apiError.message);
    }
}
