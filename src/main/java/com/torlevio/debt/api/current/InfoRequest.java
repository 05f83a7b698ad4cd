/*
 * Fetches current-account product information with a GET to "huoqi/info" and copies fifteen values
 * into a DebtInfoBean. createData supplies the bean, and parseResponse fills it through parseInfo.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.DebtInfoBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class InfoRequest extends BaseRequest {

	@Override
	protected String getPath() {
		return "huoqi/info";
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
		parseInfo((DebtInfoBean)response, result);
	}

	public InfoRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtInfoBean createData() {
		return new DebtInfoBean();
	}

	/**
	 * Pair each field with its key by the call, not by the name: totalAmount holds "rate",
	 * minAmount holds "sevenDaysRate", bonusRate holds "maxInvestAmount", riskLevel holds "status"
	 * and startDate holds "desc". The five strings are kept unparsed. Two numbers come through
	 * getIntOrZero and the other eight as BigDecimal.
	 */
	protected void parseInfo(DebtInfoBean data, ResultItem result) {
		data.totalAmount = result.getBigDecimal("rate");
		data.minAmount = result.getBigDecimal("sevenDaysRate");
		data.yearRate = result.getBigDecimal("awardRate");
		data.bonusRate = result.getBigDecimal("maxInvestAmount");
		data.feeRate = result.getBigDecimal("appointedAmount");
		data.maxAmount = result.getBigDecimal("tenThousandCopiesIncome");
		data.periodDays = result.getIntOrZero("projectProgress");
		data.soldAmount = result.getBigDecimal("currentInvestPart");
		data.remainAmount = result.getBigDecimal("balancePart");
		data.riskLevel = result.getIntOrZero("status");
		data.title = result.getStringOrEmpty("label");
		data.startDate = result.getStringOrEmpty("desc");
		data.typeName = result.getStringOrEmpty("purchaseLabel");
		data.endDate = result.getStringOrEmpty("normalDesc");
		data.statusName = result.getStringOrEmpty("activityDesc");
	}

}
