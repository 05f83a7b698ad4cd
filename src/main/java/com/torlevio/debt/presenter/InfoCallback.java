/*
 * Handles the product-info reply requested by CurrentAccountService.queryInfo: the DebtInfoBean is
 * sent to that service as 2316 on success, and on failure only its message field is sent as 2317.
 * onFailure and onSuccess only cast the generic response and hand it to the typed handlers.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtInfoBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/** 查询活期产品信息 */
class InfoCallback extends ResponseHandler {

    final CurrentAccountService owner;

    InfoCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    /**
     * 失败
     *
     * @param response model
     */
    @Override
    public void onFailure(BaseResponse response) {
        handleInfoError((DebtInfoBean) response);
    }

    /**
     * 成功
     *
     * @param response model
     */
    @Override
    public void onSuccess(BaseResponse response) {
        handleInfoSuccess((DebtInfoBean) response);
    }

    /**
     * 处理结果
     */
    public void handleInfoSuccess(DebtInfoBean data) {
        owner.sendMessage(2316, data);
    }

    /**
     * 错误
     */
    public void handleInfoError(DebtInfoBean data) {
        owner.sendMessage(2317, data.message);
    }
}
