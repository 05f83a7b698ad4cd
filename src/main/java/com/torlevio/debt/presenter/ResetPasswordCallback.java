/*
 * Reports a password-reset call to AccountService. Success calls notifyDone with 5657. Failure
 * posts the error message under 5658.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class ResetPasswordCallback extends ApiCallback<Void> {
    final AccountService owner;

    ResetPasswordCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void response) {
        owner.notifyDone(5657);
    }

    @Override
    public void onError(ApiError error) {
        owner.postMessage(5658, error.message);
    }
}
