/*
 * Sends a GET with no parameters to asset/cash_out_voucher_check and reduces the reply to one
 * yes/no flag in AssetFlagResponse.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.AssetFlagResponse;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class CashOutVoucherCheckRequest extends BaseRequest<AssetFlagResponse> {

    public CashOutVoucherCheckRequest(ResponseHandler<AssetFlagResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetFlagResponse createResponse() {
        return new AssetFlagResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
    }

    @Override
    protected void parseResponse(AssetFlagResponse result, ResultItem item) {
        // Only the value 1 sets flag to true. A value of 0, any other number, or a missing
        // voucherExist key (read as zero) leaves it false.
        result.flag = item.getIntOrZero("voucherExist") == 1;
    }

    @Override
    protected String getPath() {
        return "asset/cash_out_voucher_check";
    }
}
