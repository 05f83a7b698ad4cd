/*
 * Posts a withdrawal to asset/cash_out with amount, tradePwd and useVoucher, then builds a
 * CashOutResult from the reply. The requested amount is copied into the result, and the net amount
 * is derived from the returned withdrawalFee.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.CashOutResult;
import com.torlevio.library.net.request.BodyFormat;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

import java.math.BigDecimal;

public class CashOutRequest extends BaseRequest {
	public double amount;
	public String tradePwd;
	public boolean useVoucher;

	public CashOutRequest(ResponseHandler handler) {
		super(handler);
	}

	@Override
	protected CashOutResult createResponse() {
		return new CashOutResult();
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(BodyFormat.HttpMethod.POST);
		httpClient.addParam("amount", amount);
		httpClient.addParam("tradePwd", tradePwd);
		httpClient.addParam("useVoucher", useVoucher);
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem ri) {
		parseCashOut((CashOutResult) response, ri);
	}

	protected void parseCashOut(CashOutResult result, ResultItem ri) {
		// The result's amount comes from this request's own field, not from the reply.
		result.amount = amount;
		result.fee = ri.getBigDecimal("withdrawalFee");
		// actualAmount is set only when a fee came back; otherwise it stays null. Example: amount
		// 100.0 and fee 2.00 give 98.00, because BigDecimal subtraction keeps the larger scale.
		if (result.fee != null) {
			result.actualAmount = BigDecimal.valueOf(amount).subtract(result.fee);
		}
	}

	@Override
	protected String getPath() {
		return "asset/cash_out";
	}
}
