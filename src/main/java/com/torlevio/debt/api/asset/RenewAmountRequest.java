package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

/**
 * GET with no parameters. Only balance is filled, from the server's amount; the other AssetAccount
 * fields stay as createResponse made them.
 */
public class RenewAmountRequest extends BaseRequest<AssetAccount> {

    public RenewAmountRequest(ResponseHandler<AssetAccount> handler) {
        super(handler);
    }

    @Override
    protected AssetAccount createResponse() {
        return new AssetAccount();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
    }

    @Override
    protected void parseResponse(AssetAccount result, ResultItem item) {
        result.balance = item.getBigDecimal("amount");
    }

    @Override
    protected String getPath() {
        return "asset/renew_amount";
    }
}
