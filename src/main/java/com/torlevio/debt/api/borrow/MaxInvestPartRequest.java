/*
 * Posts a borrow id, plus a voucher amount when one is present, to borrows/max_invest_part, and
 * stores the reply's maxInvestPart string in a MaxInvestPartData. The borrow id goes out under the
 * lowercase key borrowid, as in BorrowBuyRequest.
 */
package com.torlevio.debt.api.borrow;

import android.text.TextUtils;

import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.library.net.request.BodyFormat;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

public class MaxInvestPartRequest extends BaseRequest {

    public String borrowId;
    /**
     * voucher is optional; leaving it null simply omits the voucher parameter.
     */
    public Voucher voucher;

    public MaxInvestPartRequest(ResponseHandler handler) {
        super(handler);
    }

    @Override
    protected MaxInvestPartData createResponse() {
        return new MaxInvestPartData();
    }


    @Override
    protected void addParams() {
        httpClient.setMethod(BodyFormat.HttpMethod.POST);
        httpClient.addParam("borrowid", borrowId);  //标的id
        // voucherAmount is sent only when a voucher is set and its amount is non-empty;
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either leaves
        // the parameter out.
        if (voucher != null && !TextUtils.isEmpty(voucher.amount)) {
            httpClient.addParam("voucherAmount", voucher.amount);
        }
    }

    @Override
    protected void parseResponse(BaseResponse response, ResultItem item) {
        parseMaxInvestPart((MaxInvestPartData) response, item);
    }

    protected void parseMaxInvestPart(MaxInvestPartData result, ResultItem item) {
        // The value stays a string; it is not parsed into a number here.
        result.maxInvestPart = item.getStringOrEmpty("maxInvestPart");
    }

    @Override
    protected String getPath() {
        return "borrows/max_invest_part";
    }
}
