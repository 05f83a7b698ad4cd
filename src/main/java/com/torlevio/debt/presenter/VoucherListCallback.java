/*
 * Completes VoucherPresenter.fetchVouchers. The VoucherListBean is logged and sent as code 6401; a
 * failure logs the full error and sends only its message string as code 6402.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.voucher.bean.VoucherListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class VoucherListCallback extends ApiCallback<VoucherListBean> {
    final VoucherPresenter owner;

    VoucherListCallback(VoucherPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(VoucherListBean voucherListBean) {
        this.owner.log.info("" + voucherListBean.toString());
        this.owner.sendMessage(6401, voucherListBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("" + apiError.toString());
        this.owner.sendMessage(6402, apiError.message);
    }
}
