/*
 * Completes VoucherPresenter.useVoucher by broadcasting empty code 6407 when activation succeeds,
 * or code 6408 with the error's message when it fails; nothing is logged.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class VoucherUseCallback extends ApiCallback<Void> {
    final VoucherPresenter owner;

    VoucherUseCallback(VoucherPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.broadcastEmptyMessage(6407);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.broadcastMessage(6408, apiError.message);
    }
}
