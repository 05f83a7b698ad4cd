/*
 * Places a buy into the current account with a POST to "huoqi/buy", sending amount and tradePwd,
 * and reads the reply into a RepayRecordBean. Both public fields must be set before the request
 * runs, because addParams reads them then.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.RepayRecordBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class BuyRequest extends BaseRequest {

	public double amount;
	public String tradePwd;

	@Override
	protected String getPath() {
		return "huoqi/buy";
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(HttpMethod.POST);
		httpClient.addParam("amount", amount);
		httpClient.addParam("tradePwd", tradePwd);
	}

	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseBuyResult((RepayRecordBean)response, result);
	}

	public BuyRequest(ResponseHandler handler) {
		super(handler);
	}

	protected RepayRecordBean createData() {
		return new RepayRecordBean();
	}

	protected void parseBuyResult(RepayRecordBean data, ResultItem result) {
		data.amount = result.getBigDecimal("amount");
		data.date = result.getStringOrEmpty("startIncomeDatestr");
		// done is true only when "applyWay" reads as 0; a value of 1, or any other value, gives
		// false.
		data.done = result.getIntOrZero("applyWay") == 0;
		data.note = result.getStringOrEmpty("ad");
	}

}
