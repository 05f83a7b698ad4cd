/*
 * Fetches one page of investments from asset/invests, filtered by investStatus. Each datalist
 * element becomes an AssetProduct that holds a nested BorrowItem built from the same element, and
 * totalSize comes from the top level of the reply. The caller sets investStatus, page and perPage
 * before sending; perPage goes out as per_page.
 */
package com.torlevio.debt.api.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torlevio.debt.api.asset.model.AssetProduct;
import com.torlevio.debt.api.asset.model.AssetProductsResponse;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class InvestsRequest extends BaseRequest<AssetProductsResponse> {

    public Integer investStatus;
    public Integer page;
    public Integer perPage;

    public InvestsRequest(ResponseHandler<AssetProductsResponse> handler) {
        super(handler);
    }

    @Override
    protected AssetProductsResponse createResponse() {
        return new AssetProductsResponse();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
        httpClient.addParam("investStatus", investStatus);
        httpClient.addParam("page", page);
        httpClient.addParam("per_page", perPage);
    }

    @Override
    protected void parseResponse(AssetProductsResponse result, ResultItem item) {
        result.totalSize = item.getIntOrZero("totalSize");
        List<ResultItem> items = item.getItemList("datalist");
        // Without datalist, products becomes an immutable empty list. It is non-null afterwards
        // but cannot be added to.
        if (items != null) {
            result.products = new ArrayList<>();
            AssetProduct product;
            for (ResultItem resultItem : items) {
                product = new AssetProduct();
                // name is filled from investDate and code from investId, so a product's name holds
                // date text.
                product.name = resultItem.getStringOrEmpty("investDate");
                product.amount = resultItem.getBigDecimal("investAmount");
                product.code = resultItem.getStringOrEmpty("investId");
                // A new BorrowItem is created for every entry, so no two products share one. Its
                // values come from keys prefixed with borrow|; for example, borrow|borrowRate
                // becomes rate and borrow|title becomes borrowCode.
                BorrowItem borrow = new BorrowItem();
                borrow.borrowId= resultItem.getStringOrEmpty("borrow|id");
                borrow.borrowCode = resultItem.getStringOrEmpty("borrow|title");
                // maxAmount comes from borrow|amount. This is separate from product.amount, which
                // comes from the entry's investAmount.
                borrow.maxAmount = resultItem.getBigDecimal("borrow|amount");
                borrow.rate = resultItem.getBigDecimal("borrow|borrowRate");
                borrow.borrowPeriod = resultItem.getIntOrZero("borrow|period");
                borrow.borrowPeriodUnit = resultItem.getStringOrEmpty("borrow|periodUnit");
                borrow.tagType = resultItem.getStringOrEmpty("borrow|tagType");
                borrow.tag = resultItem.getStringOrEmpty("borrow|tag");
                borrow.borrowType = resultItem.getIntOrZero("borrow|borrowType");
                product.borrow = borrow;
                result.products.add(product);
            }
        } else {
            result.products = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "asset/invests";
    }
}
