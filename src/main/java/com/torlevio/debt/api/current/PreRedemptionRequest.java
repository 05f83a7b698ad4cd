/*
 * Posts amount and tradePwd to "huoqi/preRedemption" and reads the reply into a DebtOrderBean. It
 * reads the same four fields as RedemptionRequest but no voucher. Set both public fields before
 * the request runs, because addParams reads them then.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class PreRedemptionRequest extends BaseRequest {

	public double amount;
	public String tradePwd;

	@Override
	protected String getPath() {
		return "huoqi/preRedemption";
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
		parsePreRedemption((DebtOrderBean)response, result);
	}

	public PreRedemptionRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtOrderBean createData() {
		return new DebtOrderBean();
	}

	/**
	 * Keys land in differently named fields: orderNo holds "redemptionAt", createTime holds
	 * "applyWay" and status holds "cashArrivalTime", all as strings.
	 */
	protected void parsePreRedemption(DebtOrderBean data, ResultItem result) {
		data.amount = result.getBigDecimal("amount");
		data.orderNo = result.getStringOrEmpty("redemptionAt");
		data.createTime = result.getStringOrEmpty("applyWay");
		data.status = result.getStringOrEmpty("cashArrivalTime");
	}

}
