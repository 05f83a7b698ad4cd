/*
 * Builds a POST to asset/auto_renew that saves the auto-renew options for one item. The caller
 * fills the public fields, and the overrides give BaseRequest the method, the parameters and the
 * path. The reply is kept as a bare BaseResponse, and nothing is read from it.
 */
package com.torlevio.debt.api.asset;

import java.util.List;

import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class AutoRenewRequest extends BaseRequest<BaseResponse> {

    public String id;
    public boolean isAutoRenew;
    public List<Integer> investMonths;
    public List<Integer> debtTypes;
    public String tradePassword;

    public AutoRenewRequest(ResponseHandler<BaseResponse> handler) {
        super(handler);
    }

    @Override
    protected BaseResponse createResponse() {
        return new BaseResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.POST);
        httpClient.addParam("id", id);
        // isAutoRenew is boxed before it is added. investMonths and debtTypes go out as whole
        // lists under the singular keys investMonth and debtType.
        httpClient.addParam("isAutoRenew", Boolean.valueOf(isAutoRenew));
        httpClient.addParam("investMonth", investMonths);
        httpClient.addParam("tradePwd", tradePassword);
        httpClient.addParam("debtType", debtTypes);
    }

    @Override
    protected void parseResponse(BaseResponse resultItem, ResultItem source) {
    }

    @Override
    protected String getPath() {
        return "asset/auto_renew";
    }
}
