/*
 * Receives the result of the current-account query started by CurrentAccountService.queryAccount
 * and forwards it to that service as a message: the whole DebtDetailBean under code 2305 on
 * success, or only its message text under 2306 on failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtDetailBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/** 查询现金管理账户 */
class AccountCallback extends ResponseHandler {

    final CurrentAccountService owner;

    AccountCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    /**
     * 失败
     *
     * @param response model
     */
    @Override
    public void onFailure(BaseResponse response) {
        // The cast needs the request layer to deliver a DebtDetailBean on failure too, since the
        // error text is read from it.
        handleAccountError((DebtDetailBean) response);
    }

    /**
     * 成功
     *
     * @param response model
     */
    @Override
    public void onSuccess(BaseResponse response) {
        handleAccountSuccess((DebtDetailBean) response);
    }

    /**
     * 处理结果
     */
    public void handleAccountSuccess(DebtDetailBean data) {
        owner.sendMessage(2305, data);
    }

    /**
     * 处理错误
     */
    public void handleAccountError(DebtDetailBean data) {
        owner.sendMessage(2306, data.message);
    }
}
