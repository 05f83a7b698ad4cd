/*
 * Creates a VoucherApi from the inherited apiClient to fetch the voucher list and to activate a
 * voucher code sent in a one-field JSON body. VoucherListCallback and VoucherUseCallback report
 * the results back through this presenter.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.voucher.VoucherApi;
import com.torlevio.debt.http.support.JsonBodyFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoucherPresenter extends BaseDebtPresenter {
    /**
     * Package-private so VoucherListCallback can log through owner.log.
     */
    Logger log = LoggerFactory.getLogger(VoucherPresenter.class);
    private VoucherApi voucherApi = this.apiClient.create(VoucherApi.class);

    public VoucherPresenter(Context context) {
        super(context);
    }

    public void fetchVouchers() {
        this.log.info("");
        this.voucherApi.fetchVoucherList().enqueue(new VoucherListCallback(this));
    }

    public void useVoucher(String code) {
        Map<String, String> params = new HashMap();
        params.put("code", code);
        this.voucherApi.activateVoucher(JsonBodyFactory.toJsonBody(params)).enqueue(new VoucherUseCallback(this));
    }
}
