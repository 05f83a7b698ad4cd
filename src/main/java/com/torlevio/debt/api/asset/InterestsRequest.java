/*
 * Fetches one page of interest bills from asset/interests, filtered by status. Each element of the
 * reply's dataList becomes an AssetBill in AssetBillsResponse, and totalSize is read from the top
 * level of the reply. The caller sets status, page and perPage; perPage is sent under the key
 * per_page.
 */
package com.torlevio.debt.api.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torlevio.debt.api.asset.model.AssetBill;
import com.torlevio.debt.api.asset.model.AssetBillsResponse;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class InterestsRequest extends BaseRequest<AssetBillsResponse> {

    public String status;
    public Integer page;
    public Integer perPage;

    public InterestsRequest(ResponseHandler<AssetBillsResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetBillsResponse createResponse() {
        return new AssetBillsResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
        httpClient.addParam("status", status);
        httpClient.addParam("page", page);
        httpClient.addParam("per_page", perPage);
    }

    @Override
    protected void parseResponse(AssetBillsResponse result, ResultItem source) {
        result.totalSize = source.getIntOrZero("totalSize");
        List<ResultItem> items = source.getItemList("dataList");
        // When dataList is missing, bills becomes the immutable list from Collections.emptyList.
        // It is then non-null, but adding to it throws UnsupportedOperationException.
        if (items != null) {
            result.bills = new ArrayList<>();
            AssetBill item;
            for (ResultItem resultItem : items) {
                item = new AssetBill();
                // The AssetBill fields are filled from these keys: type from title, title from
                // repaymentTypeStr, days from borrowType, period from repaymentType, rate from
                // totalPeriod, count from alreadyRepayPeriod and fee from alreadyRepayAmount.
                // Readers should go by the key named here, not by the field name.
                item.id = resultItem.getStringOrEmpty("investId");
                item.type = resultItem.getStringOrEmpty("title");
                item.title = resultItem.getStringOrEmpty("repaymentTypeStr");
                item.date = resultItem.getStringOrEmpty("receiveDate");
                item.amount = resultItem.getBigDecimal("interestAmount");
                item.balance = resultItem.getBigDecimal("investAmount");
                item.paid = resultItem.getBooleanOrFalse("hasDetail");
                item.days = resultItem.getIntOrZero("borrowType");
                item.period = resultItem.getIntOrZero("repaymentType");
                item.rate = resultItem.getIntOrZero("totalPeriod");
                item.count = resultItem.getIntOrZero("alreadyRepayPeriod");
                item.fee = resultItem.getBigDecimal("alreadyRepayAmount");
                result.bills.add(item);
            }
        } else {
            result.bills = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "asset/interests";
    }
}
