/*
 * Reports a bank-card binding result to an AccountService, which acts as the presenter here.
 * Success sends the TaskSuccessBean as 5639 and failure sends the error message as 5640, both
 * logged through its log field.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.TaskSuccessBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BankCardBindCallback extends ApiCallback<TaskSuccessBean> {
    final AccountService presenter;

    BankCardBindCallback(AccountService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TaskSuccessBean result) {
        presenter.log.info("绑定银行卡成功-->" + result.toString());
        presenter.sendMessage(5639, result);
    }

    @Override
    public void onError(ApiError response) {
        presenter.log.error("绑定银行卡失败-->" + response.toString());
        presenter.sendMessage(5640, response.message);
    }
}
