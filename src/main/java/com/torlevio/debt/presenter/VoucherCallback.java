/*
 * Adapts the ResponseHandler used by UserPresenter.loadVoucher to message codes: success sends
 * 6403 with the VoucherGatherResult, and failure sends 6404 with its message field.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.voucher.VoucherGatherResult;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class VoucherCallback extends ResponseHandler {
    final UserPresenter owner;

    VoucherCallback(UserPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Both overrides cast to VoucherGatherResult, so any other BaseResponse subtype would
        // throw ClassCastException here.
        handleVoucherError((VoucherGatherResult) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleVoucher((VoucherGatherResult) response);
    }

    public void handleVoucher(VoucherGatherResult result) {
        this.owner.sendMessage(6403, result);
    }

    public void handleVoucherError(VoucherGatherResult result) {
        this.owner.sendMessage(6404, result.message);
    }
}
