/*
 * Turns an account update response for AccountService into a message: empty code 5661 on success,
 * or 5662 carrying the error's message string on failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AccountUpdateCallback extends ApiCallback<Void> {
    final AccountService owner;

    AccountUpdateCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.broadcastEmptyMessage(5661);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.broadcastMessage(5662, apiError.message);
    }
}
