/*
 * Fetches the repayment plan for a month from asset/repay_plan and builds a two-level
 * AssetOverview. It holds the top-level totals, one group for each dataList element, and under
 * each group one tag for each platform in its awaitDetailList. month is always sent and the
 * platform filter only when it is set; groups and tags are created only when their lists have
 * elements.
 */
package com.torlevio.debt.api.asset;

import android.text.TextUtils;

import com.torlevio.debt.api.asset.model.AssetGroup;
import com.torlevio.debt.api.asset.model.AssetOverview;
import com.torlevio.debt.api.asset.model.AssetTag;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class RepayPlanRequest extends BaseRequest<AssetOverview> {

    public String month;
    public String platformName;

    public RepayPlanRequest(ResponseHandler<AssetOverview> handler) {
        super(handler);
    }

    @Override
    protected AssetOverview createResponse() {
        return new AssetOverview();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
        httpClient.addParam("month", month);
        // the platform filter is optional
        if (!TextUtils.isEmpty(platformName)) {
            // TextUtils.isEmpty treats both null and the empty string as empty, so either one
            // leaves platEnName out of the request.
            httpClient.addParam("platEnName", platformName);
        }
    }

    @Override
    protected void parseResponse(AssetOverview result, ResultItem item) {
        result.count = item.getIntOrZero("totalSize");
        result.total = item.getBigDecimal("totalAmount");
        result.available = item.getBigDecimal("totalReceivedAmount");
        result.frozen = item.getBigDecimal("totalAwaitAmount");
        List<ResultItem> items = item.getItemList("dataList");
        // When dataList is absent or empty, groups is never assigned and stays as createResponse
        // made it, so readers must handle that.
        if (items != null && !items.isEmpty()) {
            result.groups = new ArrayList<>();
            AssetGroup group;
            List<ResultItem> detailItems;
            for (ResultItem resultItem : items) {
                group = new AssetGroup();
                group.name = resultItem.getStringOrEmpty("date");
                group.id = resultItem.getIntOrZero("flag");
                // code holds the group's totalAwaitAmount as a string, and id holds the int from
                // flag.
                group.code = resultItem.getStringOrEmpty("totalAwaitAmount");
                detailItems = resultItem.getItemList("awaitDetailList");
                // This follows the same rule as the outer list: a group with no details keeps tags
                // unassigned rather than getting an empty list, and it is still added to groups.
                if (detailItems != null && !detailItems.isEmpty()) {
                    group.tags = new ArrayList<>();
                    AssetTag tag;
                    for (ResultItem detailItem : detailItems) {
                        tag = new AssetTag();
                        tag.key = detailItem.getStringOrEmpty("platformName");
                        // The awaited amount is kept as text, keyed by platform. For example, a
                        // detail with platformName A and awaitAmount 10.00 becomes a tag with key
                        // A and value 10.00.
                        tag.value = detailItem.getStringOrEmpty("awaitAmount");
                        group.tags.add(tag);
                    }
                }
                result.groups.add(group);
            }
        }
    }

    @Override
    protected String getPath() {
        return "asset/repay_plan";
    }
}
