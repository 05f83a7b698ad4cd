/*
 * Posts an amount to asset/cash_out_voucher_amount and returns the server's voucher amount as text
 * in AssetBaseResponse.label. The caller sets amount before the request is sent.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.AssetBaseResponse;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class CashOutVoucherAmountRequest extends BaseRequest<AssetBaseResponse> {

    public String amount;

    public CashOutVoucherAmountRequest(ResponseHandler<AssetBaseResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetBaseResponse createResponse() {
        return new AssetBaseResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.POST);
        httpClient.addParam("amount", amount);
    }

    @Override
    protected void parseResponse(AssetBaseResponse result, ResultItem item) {
        // vouchersAmount is read as a string and stored without any numeric parsing, so label
        // holds whatever text the server sent.
        result.label = item.getStringOrEmpty("vouchersAmount");
    }

    @Override
    protected String getPath() {
        return "asset/cash_out_voucher_amount";
    }
}
