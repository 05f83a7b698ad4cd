/*
 * Fetches one page of renewal items from asset/renewal_list, filtered by tagType. Each datalist
 * element becomes an AssetRecord in AssetRecordsResponse, alongside totalSize. The caller sets
 * tagType, page and perPage; perPage is sent under the key per_page.
 */
package com.torlevio.debt.api.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torlevio.debt.api.asset.model.AssetRecord;
import com.torlevio.debt.api.asset.model.AssetRecordsResponse;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RenewalListRequest extends BaseRequest<AssetRecordsResponse> {

    public String tagType;
    public Integer page;
    public Integer perPage;

    public RenewalListRequest(ResponseHandler<AssetRecordsResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetRecordsResponse createResponse() {
        return new AssetRecordsResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
        httpClient.addParam("tagType", tagType);
        httpClient.addParam("page", page);
        httpClient.addParam("per_page", perPage);
    }

    @Override
    protected void parseResponse(AssetRecordsResponse result, ResultItem item) {
        result.totalSize = item.getIntOrZero("totalSize");
        List<ResultItem> items = item.getItemList("datalist");
        // A missing datalist leaves records as an immutable empty list, which is non-null but
        // cannot be written to.
        if (items != null) {
            result.records = new ArrayList<>();
            AssetRecord record;
            for (ResultItem resultItem : items) {
                record = new AssetRecord();
                // code takes id and state takes tag. category takes tagType, the same key this
                // request sends as its filter.
                record.code = resultItem.getStringOrEmpty("id");
                record.title = resultItem.getStringOrEmpty("borrowTitle");
                record.state = resultItem.getStringOrEmpty("tag");
                record.category = resultItem.getStringOrEmpty("tagType");
                // term is read from channel and channel is read from period. note holds
                // periodUnit, the unit text that goes with that period value.
                record.term = resultItem.getIntOrZero("channel");
                record.principal = resultItem.getBigDecimal("principalInterest");
                record.channel = resultItem.getIntOrZero("period");
                record.note = resultItem.getStringOrEmpty("periodUnit");
                // interest reads borrowRate, total reads rewardRate, principal reads
                // principalInterest, settled reads isAutoRenew, and memo holds the dueDate text.
                record.interest = resultItem.getBigDecimal("borrowRate");
                record.total = resultItem.getBigDecimal("rewardRate");
                record.settled = resultItem.getBooleanOrFalse("isAutoRenew");
                record.memo = resultItem.getStringOrEmpty("dueDate");
                result.records.add(record);
            }
        } else {
            result.records = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "asset/renewal_list";
    }
}
