/*
 * Posts an item id to asset/renew_config and reads that item's auto-renew settings back into an
 * AssetAccount. The settings are the on/off switch, the available amount, the renew count, two
 * reward figures, and the lists of invest months and debt types.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RenewConfigRequest extends BaseRequest<AssetAccount> {

    public String id;

    public RenewConfigRequest(ResponseHandler<AssetAccount> handler) {
        super(handler);
    }

    @Override
    protected AssetAccount createResponse() {
        return new AssetAccount();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.POST);
        httpClient.addParam("id", id);
    }

    @Override
    protected void parseResponse(AssetAccount result, ResultItem item) {
        result.enabled = item.getBooleanOrFalse("isAutoRenew");
        result.balance = item.getBigDecimal("availableAmount");
        // tags and items take the raw object lists under investMonth and debtType, the same keys
        // AutoRenewRequest sends when saving. limit holds rewardAmount and used holds rewardRate.
        result.tags = item.getObjectList("investMonth");
        result.level = item.getIntOrZero("renew_times");
        result.limit = item.getBigDecimal("rewardAmount");
        result.used = item.getBigDecimal("rewardRate");
        result.items = item.getObjectList("debtType");
    }

    @Override
    protected String getPath() {
        return "asset/renew_config";
    }
}
