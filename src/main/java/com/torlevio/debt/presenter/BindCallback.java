/*
 * Reports a bind request for AccountService with sendEmptyMessage 5647 on success or sendMessage
 * 5648 with the error message, not the broadcast calls some sibling callbacks use.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BindCallback extends ApiCallback<Void> {
    final AccountService owner;

    BindCallback(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.sendEmptyMessage(5647);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.sendMessage(5648, apiError.message);
    }
}
