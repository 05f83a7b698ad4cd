/*
 * Fetches one page of recharge entries from asset/recharges. Each datalist element becomes an
 * AssetEntry in AssetEntriesResponse, and totalSize is read from the top level of the reply. Only
 * page and perPage are sent, with perPage under the key per_page.
 */
package com.torlevio.debt.api.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torlevio.debt.api.asset.model.AssetEntriesResponse;
import com.torlevio.debt.api.asset.model.AssetEntry;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RechargesRequest extends BaseRequest<AssetEntriesResponse> {

    public Integer page;
    public Integer perPage;

    public RechargesRequest(ResponseHandler<AssetEntriesResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetEntriesResponse createResponse() {
        return new AssetEntriesResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
        httpClient.addParam("page", page);
        httpClient.addParam("per_page", perPage);
    }

    @Override
    protected void parseResponse(AssetEntriesResponse result, ResultItem item) {
        result.totalSize = item.getIntOrZero("totalSize");
        List<ResultItem> items = item.getItemList("datalist");
        // When datalist is absent, entries is set to an immutable empty list, so callers get a
        // non-null list they cannot change.
        if (items != null) {
            result.entries = new ArrayList<>();
            AssetEntry entry;
            for (ResultItem resultItem : items) {
                entry = new AssetEntry();
                // title holds the entry's date text. status and type keep the server's numeric
                // codes, while statusStr and typeStr are stored as given in statusText and
                // typeText, so callers have both the code and the text.
                entry.title = resultItem.getStringOrEmpty("date");
                entry.amount = resultItem.getBigDecimal("amount");
                entry.status = resultItem.getIntOrZero("status");
                entry.statusText = resultItem.getStringOrEmpty("statusStr");
                entry.type = resultItem.getIntOrZero("type");
                entry.typeText = resultItem.getStringOrEmpty("typeStr");
                result.entries.add(entry);
            }
        } else {
            result.entries = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "asset/recharges";
    }
}
