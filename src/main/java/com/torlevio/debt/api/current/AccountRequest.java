/*
 * Fetches the current-account summary with a GET to "huoqi/account" and copies its figures into a
 * DebtDetailBean. createData supplies the bean, and parseResponse fills it through parseAccount.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.DebtDetailBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class AccountRequest extends BaseRequest {

	@Override
	protected String getPath() {
		return "huoqi/account";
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
		parseAccount((DebtDetailBean)response, result);
	}

	public AccountRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtDetailBean createData() {
		return new DebtDetailBean();
	}

	/**
	 * Match each field to its key by the call, not by the names. principal comes from
	 * "totalAmount", totalAmount from "yesterdayInterest", periodDays from "status" and fee from
	 * "redemptionFreezeAmount". title keeps "tenThousandCopiesIncome" as an unparsed string.
	 */
	protected void parseAccount(DebtDetailBean data, ResultItem result) {
		data.principal = result.getBigDecimal("totalAmount");
		data.interestAmount = result.getBigDecimal("leftInvestPart");
		data.totalAmount = result.getBigDecimal("yesterdayInterest");
		data.receivedAmount = result.getBigDecimal("totalInterest");
		data.title = result.getStringOrEmpty("tenThousandCopiesIncome");
		data.periodDays = result.getIntOrZero("status");
		data.statusText = result.getStringOrEmpty("label");
		data.dateText = result.getStringOrEmpty("huoqiRedemptionDesc");
		data.fee = result.getBigDecimal("redemptionFreezeAmount");
	}

}
