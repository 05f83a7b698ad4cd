/*
 * Passes the NicknameBean from AccountService's nickname request on as code 5668, or the error's
 * message as code 5669, through the owner's broadcastMessage in both cases, without logging.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.NicknameBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class NicknameCallback extends ApiCallback<NicknameBean> {
    final AccountService owner;

    NicknameCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(NicknameBean nicknameBean) {
        this.owner.broadcastMessage(5668, nicknameBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.broadcastMessage(5669, apiError.message);
    }
}
