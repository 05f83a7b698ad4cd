/*
 * Loads the detail of one regular investment from the path
 * regular/investment/{productId}/{productType}. Fields of the reply are copied straight into a
 * single AssetDetail, with no list handling, and the GET carries no query parameters.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.AssetDetail;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RegularInvestmentDetailRequest extends BaseRequest<AssetDetail> {

    public int productId;
    public String productType;

    public RegularInvestmentDetailRequest(ResponseHandler<AssetDetail> handler) {
        super(handler);
    }

    @Override
    protected AssetDetail createResponse() {
        return new AssetDetail();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
    }

    @Override
    protected void parseResponse(AssetDetail result, ResultItem item) {
        // Keys and fields pair up exactly as written here, for example startDate from vouchersStr,
        // endDate from investChannel, type from agreementHtmlUrl, rate from investAmount, overdue
        // from hasAgreement and url from repaymentDate. Go by the key, not by the field name.
        result.id = item.getStringOrEmpty("title");
        result.name = item.getStringOrEmpty("repaymentTypeStr");
        result.amount = item.getBigDecimal("receiveInterestAmount");
        result.status = item.getIntOrZero("investStatus");
        result.term = item.getIntOrZero("vouchersType");
        result.termUnit = item.getStringOrEmpty("vouchersTypeStr");
        result.startDate = item.getStringOrEmpty("vouchersStr");
        result.endDate = item.getStringOrEmpty("investChannel");
        result.payDate = item.getStringOrEmpty("vouchersTitle");
        result.type = item.getStringOrEmpty("agreementHtmlUrl");
        result.rate = item.getBigDecimal("investAmount");
        result.overdue = item.getBooleanOrFalse("hasAgreement");
        result.remark = item.getStringOrEmpty("agreementNo");
        result.url = item.getStringOrEmpty("repaymentDate");
    }

    @Override
    protected String getPath() {
        // For productId 7 and type abc, the path is regular/investment/7/abc.
        return "regular/investment/" + productId + "/" + productType;
    }
}
