/*
 * Handles a bill-record page requested by CurrentAccountService.queryBills and forwards the
 * DebtListBean to that service, under a code chosen by the page number the callback was created
 * with. Failures post only the message text as 2315.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.product.DebtListBean;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/** 查询账单记录 */
class BillCallback extends ResponseHandler {

    final CurrentAccountService owner;

    final Integer page;

    BillCallback(CurrentAccountService owner, Integer page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleBillError((DebtListBean) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleBillSuccess((DebtListBean) response);
    }

    public void handleBillSuccess(DebtListBean data) {
        // Page 1, or any lower number, goes out as 2313, and any later page as 2314; for example
        // page 3 yields 2314. Unboxing throws NullPointerException if page is null.
        if (page > 1) {
            owner.sendMessage(2314, data);
        } else {
            owner.sendMessage(2313, data);
        }
    }

    public void handleBillError(DebtListBean data) {
        owner.postMessage(2315, data.message);
    }
}
