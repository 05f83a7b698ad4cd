/*
 * Loads the interest schedule of one regular product. The product id and type go into the path
 * regular/interests/{productId}/{productType} rather than being sent as parameters, and the GET
 * carries no query parameters. Each dataList element becomes an AssetSummary in
 * AssetSummaryResponse.
 */
package com.torlevio.debt.api.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torlevio.debt.api.asset.model.AssetSummary;
import com.torlevio.debt.api.asset.model.AssetSummaryResponse;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RegularInterestsRequest extends BaseRequest<AssetSummaryResponse> {

    public int productId;
    public String productType;

    public RegularInterestsRequest(ResponseHandler<AssetSummaryResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetSummaryResponse createResponse() {
        return new AssetSummaryResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
    }

    @Override
    protected void parseResponse(AssetSummaryResponse result, ResultItem item) {
        result.totalSize = item.getIntOrZero("totalSize");
        List<ResultItem> items = item.getItemList("dataList");
        // With no dataList, summaries is an immutable empty list, never null.
        if (items != null) {
            result.summaries = new ArrayList<>();
            AssetSummary product;
            for (ResultItem resultItem : items) {
                product = new AssetSummary();
                // Keys map to fields as follows: total from interestAmount, available from
                // investAmount, currency from the receiveDate text, count from receiveStatus,
                // pending from currentPeriod and done from totalPeriod.
                product.total = resultItem.getBigDecimal("interestAmount");
                product.available = resultItem.getBigDecimal("investAmount");
                product.currency = resultItem.getStringOrEmpty("receiveDate");
                product.count = resultItem.getIntOrZero("receiveStatus");
                product.pending = resultItem.getIntOrZero("currentPeriod");
                product.done = resultItem.getIntOrZero("totalPeriod");
                result.summaries.add(product);
            }
        } else {
            result.summaries = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        // productType is appended as is. For example, productId 12 and type abc give
        // regular/interests/12/abc.
        return "regular/interests/" + productId + "/" + productType;
    }
}
