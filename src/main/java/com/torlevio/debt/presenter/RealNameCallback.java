package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.TaskSuccessBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class RealNameCallback extends ApiCallback<TaskSuccessBean> {
    final AccountService owner;

    RealNameCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TaskSuccessBean taskSuccessBean) {
        this.owner.log.info("实名认证成功-->" + taskSuccessBean.toString());
        this.owner.broadcastMessage(5633, taskSuccessBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.info("" + apiError.toString());
        this.owner.broadcastMessage(5634, apiError.message);
    }
}
