/*
 * Reports a trade-password retrieval call to AccountService. Success calls notifyDone with 5655.
 * Failure posts the error message under 5656.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class RetrieveTradePwdCallback extends ApiCallback<Void> {
    final AccountService owner;

    RetrieveTradePwdCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void response) {
        owner.notifyDone(5655);
    }

    @Override
    public void onError(ApiError error) {
        owner.postMessage(5656, error.message);
    }
}
