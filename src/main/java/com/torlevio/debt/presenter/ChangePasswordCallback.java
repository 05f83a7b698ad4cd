/*
 * Reports the outcome of a password-change call to AccountService. Success calls notifyDone with
 * 5659. Failure posts the error message under 5660.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class ChangePasswordCallback extends ApiCallback<Void> {
    final AccountService owner;

    ChangePasswordCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void response) {
        owner.notifyDone(5659);
    }

    @Override
    public void onError(ApiError error) {
        owner.postMessage(5660, error.message);
    }

}
