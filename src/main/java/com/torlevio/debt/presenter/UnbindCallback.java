/*
 * Reports an AccountService unbind request through sendEmptyMessage 5649 on success or sendMessage
 * 5650 with the error's message text on failure, with no logging or state change.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class UnbindCallback extends ApiCallback<Void> {
    final AccountService owner;

    UnbindCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.sendEmptyMessage(5649);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.sendMessage(5650, apiError.message);
    }
}
