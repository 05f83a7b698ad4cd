/*
 * Reports the result of the request UserPresenter.deleteAccount enqueues: success broadcasts empty
 * code 1287, and failure sends code 1288 with the error's message text.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AccountDeleteCallback extends ApiCallback<Void> {
    final UserPresenter owner;

    AccountDeleteCallback(UserPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.broadcastEmptyMessage(1287);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.sendMessage(1288, apiError.message);
    }
}
