/*
 * Sends a GET with no parameters to "huoqi/max_invest_part" and stores the reply's "maxInvestPart"
 * in a MaxInvestPartData supplied by createData.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class MaxInvestPartRequest extends BaseRequest {

    @Override
    protected String getPath() {
        return "huoqi/max_invest_part";
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.GET);
    }

    @Override
    protected BaseResponse createResponse() {
        return createData();
    }

    @Override
    protected void parseResponse(BaseResponse response, ResultItem result) {
        parseMaxInvestPart((MaxInvestPartData) response, result);
    }

    public MaxInvestPartRequest(ResponseHandler handler) {
        super(handler);
    }

    protected MaxInvestPartData createData() {
        return new MaxInvestPartData();
    }

    /**
     * The value is kept as the raw string, so a caller that needs a number must convert it. The
     * enabled flag is not set here and keeps its default of false.
     */
    protected void parseMaxInvestPart(MaxInvestPartData data, ResultItem result) {
        data.maxInvestPart = result.getStringOrEmpty("maxInvestPart");
    }
}
