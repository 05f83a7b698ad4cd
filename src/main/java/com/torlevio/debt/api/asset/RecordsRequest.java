/*
 * Fetches one page of account records from asset/records for a given record type and start date.
 * Each datalist element becomes an AssetItem in AssetItemsResponse, alongside totalSize. The
 * caller sets type, startDate, page and perPage before the request runs.
 */
package com.torlevio.debt.api.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torlevio.debt.api.asset.model.AssetItem;
import com.torlevio.debt.api.asset.model.AssetItemsResponse;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RecordsRequest extends BaseRequest<AssetItemsResponse> {

    public int type;
    public String startDate;
    public Integer page;
    public Integer perPage;

    public RecordsRequest(ResponseHandler<AssetItemsResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetItemsResponse createResponse() {
        return new AssetItemsResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
        // type is a primitive int, so it is always sent, as 0 if the caller never set it. The
        // Integer paging fields and startDate can still be null when passed.
        httpClient.addParam("type", Integer.valueOf(type));
        httpClient.addParam("startDate", startDate);
        httpClient.addParam("page", page);
        httpClient.addParam("per_page", perPage);
    }

    @Override
    protected void parseResponse(AssetItemsResponse result, ResultItem source) {
        result.totalSize = source.getIntOrZero("totalSize");
        List<ResultItem> items = source.getItemList("datalist");
        // An absent datalist gives an immutable empty items list rather than null.
        if (items != null) {
            result.items = new ArrayList<>();
            AssetItem item;
            for (ResultItem resultItem : items) {
                item = new AssetItem();
                item.type = resultItem.getIntOrZero("type");
                item.name = resultItem.getStringOrEmpty("typeStr");
                // remark takes operationTypeStr, recordId takes the operationDateStr text, and
                // status takes bpFlag. amount and balance come from operationAmount and
                // balanceAmount.
                item.remark = resultItem.getStringOrEmpty("operationTypeStr");
                item.recordId = resultItem.getStringOrEmpty("operationDateStr");
                item.status = resultItem.getIntOrZero("bpFlag");
                item.amount = resultItem.getBigDecimal("operationAmount");
                item.balance = resultItem.getBigDecimal("balanceAmount");
                result.items.add(item);
            }
        } else {
            result.items = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "asset/records";
    }
}
